/* Stand-in for BGAQRCode-Android zbar (cn.bingoogolapple.qrcode), which no registry here serves: a plain stand-in with only what this app calls; the camera preview is a plain view that decodes nothing, while decodeQRCode really decodes a picture file with ZXing core. */
package cn.bingoogolapple.qrcode.zbar;

/**
 * A code format the zbar scanner can be limited to (setType with BarcodeType.CUSTOM), each tied
 * to the ZXing format that reads it.
 */
public final class BarcodeFormat {

    public static final BarcodeFormat QRCODE = new BarcodeFormat(com.google.zxing.BarcodeFormat.QR_CODE);
    public static final BarcodeFormat ISBN13 = new BarcodeFormat(com.google.zxing.BarcodeFormat.EAN_13);
    public static final BarcodeFormat UPCA = new BarcodeFormat(com.google.zxing.BarcodeFormat.UPC_A);
    public static final BarcodeFormat EAN13 = new BarcodeFormat(com.google.zxing.BarcodeFormat.EAN_13);
    public static final BarcodeFormat CODE128 = new BarcodeFormat(com.google.zxing.BarcodeFormat.CODE_128);

    final com.google.zxing.BarcodeFormat zxingFormat;

    private BarcodeFormat(com.google.zxing.BarcodeFormat zxingFormat) {
        this.zxingFormat = zxingFormat;
    }
}
