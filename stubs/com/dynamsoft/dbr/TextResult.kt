// Stand-in for Dynamsoft's TextResult, written for this project.
package com.dynamsoft.dbr

class TextResult(@JvmField val barcodeText: String?)
