/*
 * Declares file-private constants for a log tag and an application package name.
 */
package com.elvarex.cloudstream3.utils

private const val TAG = "PowerManagerAPI"
private const val PACKAGE_NAME = "com.versestream.app"
