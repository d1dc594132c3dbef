// Stand-in for Crashlytics' BreadcrumbSource (not served here): something that is given the handler
// its breadcrumbs go to.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
