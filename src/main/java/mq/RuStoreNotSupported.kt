package mq

import exceptions.SdkException

class RuStoreNotSupported : SdkException("RuStore version is not supported")
