package app.reporting

import exceptions.SdkException

/**
 * @param errorMessage The error message to be attached to the exception
 */
internal class ErrorMessageException(errorMessage: String) :
    SdkException(errorMessage)
