package mq

import exceptions.SdkException

class RuStoreNotInstalled : SdkException("RuStore is not installed")
