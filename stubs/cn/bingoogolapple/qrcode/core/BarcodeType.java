/* Stand-in for BGAQRCode-Android zbar (cn.bingoogolapple.qrcode), which no registry here serves: a plain stand-in with only what this app calls; the camera preview is a plain view that decodes nothing, while decodeQRCode really decodes a picture file with ZXing core. */
package cn.bingoogolapple.qrcode.core;

/**
 * Which kinds of code the scanner looks for.
 */
public enum BarcodeType {
    /** All one-dimensional barcodes. */
    ONE_DIMENSION,
    /** All two-dimensional codes. */
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    /** QR code, UPC-A, EAN-13 and Code 128. */
    HIGH_FREQUENCY,
    ALL,
    /** The formats given with setType. */
    CUSTOM
}
