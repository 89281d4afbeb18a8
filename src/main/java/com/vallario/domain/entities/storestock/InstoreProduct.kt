package com.vallario.domain.entities.storestock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class InstoreProduct(
    @Expose
    @SerializedName("barcode")
    val barcode: String? = null,

    @Expose
    @SerializedName("stockLevel")
    val stockLevel: Int? = null,

    @Expose
    @SerializedName("size")
    val size: String? = null,

    @Expose
    @SerializedName("FOSSku")
    val fOSSku: String? = null,

    var meshSku: String? = null
) : Comparable<InstoreProduct> {

    /**
     * Orders by numeric size when both sizes parse as floats, so "8.5" sorts before "10". A numeric
     * size sorts before a non-numeric one. Two non-numeric sizes return 0 and count as equal, so a
     * stable sort keeps non-numeric sizes in their input order.
     */
    override fun compareTo(other: InstoreProduct): Int{
        var result = 0
        if(isFloat(this.size) && isFloat(other.size)){
            // Both sizes passed isFloat, so neither !! can throw here.
            return java.lang.Float.compare(java.lang.Float.parseFloat(
                this.size!!),
                java.lang.Float.parseFloat(other.size!!))
        }
        if(isFloat(this.size) != isFloat(other.size)){
            result = if(isFloat(this.size)) -1 else 1
        }
        return result
    }

    companion object {
        /**
         * Accepts the same forms as Float.parseFloat, including NaN, Infinity, hex and f/d
         * suffixes. This lets the isFloat check stop parseFloat from throwing
         * NumberFormatException in compareTo.
         */
        private val DOUBLE_PATTERN = Pattern.compile(
            "[\\x00-\\x20]*" +  // Optional leading "whitespace"
                    "[+-]?" + // Optional sign character
                    "(NaN|" + // "NaN" string


                    "Infinity|" + // "Infinity" string


                    // A decimal floating-point string representing a finite positive
                    // number without a leading sign has at most five basic pieces:
                    // Digits . Digits ExponentPart FloatTypeSuffix

                    // Digits ._opt Digits_opt ExponentPart_opt FloatTypeSuffix_opt
                    "((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)" +
                    "([eE][+-]?(\\p{Digit}+))?)|" +

                    // . Digits ExponentPart_opt FloatTypeSuffix_opt
                    "(\\.((\\p{Digit}+))([eE][+-]?(\\p{Digit}+))?)|" +

                    // Hexadecimal strings
                    "((" +
                    // 0[xX] HexDigits ._opt BinaryExponent FloatTypeSuffix_opt
                    "(0[xX](\\p{XDigit}+)(\\.)?)|" +

                    // 0[xX] HexDigits_opt . HexDigits BinaryExponent FloatTypeSuffix_opt
                    "(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+))" +
                    ")[pP][+-]?(\\p{Digit}+)))" +
                    "[fFdD]?))" +
                    "[\\x00-\\x20]*"
        )

        /**
         * Null gives false, so a product with no size compares as equal.
         */
        fun isFloat(string: String?): Boolean{
            return string != null && DOUBLE_PATTERN.matcher(string).matches()
        }
    }



}
