// Stand-in for the Adapty SDK (not served here): an error from the SDK.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
