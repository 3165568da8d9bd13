/*
 * Names the two formats: native banner and full native.
 */
package com.fast.adhelper

enum class FacebookAd{
    Native_Banner,Native
}
