/*
 * Empty subclass; all behaviour comes from the androidx FileProvider it extends.
 */
package dk.solribex.metricorr.utils

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
