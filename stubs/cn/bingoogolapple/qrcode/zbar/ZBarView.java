/* Stand-in for BGAQRCode-Android zbar (cn.bingoogolapple.qrcode), which no registry here serves: a plain stand-in with only what this app calls; the camera preview is a plain view that decodes nothing, while decodeQRCode really decodes a picture file with ZXing core. */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.EnumSet;
import java.util.List;

import static com.google.zxing.BarcodeFormat.AZTEC;
import static com.google.zxing.BarcodeFormat.CODABAR;
import static com.google.zxing.BarcodeFormat.CODE_128;
import static com.google.zxing.BarcodeFormat.CODE_39;
import static com.google.zxing.BarcodeFormat.CODE_93;
import static com.google.zxing.BarcodeFormat.DATA_MATRIX;
import static com.google.zxing.BarcodeFormat.EAN_13;
import static com.google.zxing.BarcodeFormat.EAN_8;
import static com.google.zxing.BarcodeFormat.ITF;
import static com.google.zxing.BarcodeFormat.MAXICODE;
import static com.google.zxing.BarcodeFormat.PDF_417;
import static com.google.zxing.BarcodeFormat.QR_CODE;
import static com.google.zxing.BarcodeFormat.RSS_14;
import static com.google.zxing.BarcodeFormat.RSS_EXPANDED;
import static com.google.zxing.BarcodeFormat.UPC_A;
import static com.google.zxing.BarcodeFormat.UPC_E;

/**
 * The scanner view placed in the layouts (see {@link QRCodeView} for what works here).
 * {@link #setType} picks the formats that decodeQRCode looks for; by default it looks for all.
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The kinds of code to look for; customFormats counts only with BarcodeType.CUSTOM. */
    public void setType(BarcodeType barcodeType, List<BarcodeFormat> customFormats) {
        switch (barcodeType) {
            case ONE_DIMENSION:
                mDecodeFormats = EnumSet.of(CODABAR, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF,
                        UPC_A, UPC_E, RSS_14, RSS_EXPANDED);
                break;
            case TWO_DIMENSION:
                mDecodeFormats = EnumSet.of(QR_CODE, DATA_MATRIX, AZTEC, PDF_417, MAXICODE);
                break;
            case ONLY_QR_CODE:
                mDecodeFormats = EnumSet.of(QR_CODE);
                break;
            case ONLY_CODE_128:
                mDecodeFormats = EnumSet.of(CODE_128);
                break;
            case ONLY_EAN_13:
                mDecodeFormats = EnumSet.of(EAN_13);
                break;
            case HIGH_FREQUENCY:
                mDecodeFormats = EnumSet.of(QR_CODE, UPC_A, EAN_13, CODE_128);
                break;
            case CUSTOM:
                EnumSet<com.google.zxing.BarcodeFormat> formats = EnumSet.noneOf(com.google.zxing.BarcodeFormat.class);
                if (customFormats != null) {
                    for (BarcodeFormat format : customFormats) {
                        formats.add(format.zxingFormat);
                    }
                }
                mDecodeFormats = formats.isEmpty() ? null : formats;
                break;
            case ALL:
            default:
                mDecodeFormats = null;
                break;
        }
    }
}
