/*
 * Takes an AdObject only as a constructor parameter and keeps no property for it.
 */
package app.billing

import repository.AdObject

class RepositoryHolder(repository: AdObject)
