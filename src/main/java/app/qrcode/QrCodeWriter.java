/*
 * Encodes text as a QR code through ZXing's Encoder and scales the resulting module grid into a
 * BitMatrix of at least the requested size. encode checks its inputs and takes the
 * error-correction level and margin from the hints map when present, defaulting to L and 4
 * modules. It then hands the QRCode to renderMatrix, which draws each dark module as a square
 * block centred in the output.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

public final class QrCodeWriter implements Writer {

  /**
   * The scale is the largest whole multiple that fits the code plus quietZone modules on every
   * side, and leftover pixels are split as padding. Example: a 21-module code with quietZone 4 and
   * a 200×200 request gives content 29, multiple 6 and padding (200−126)/2 = 37, so module x
   * starts at 37 + 6x. Requests smaller than 29 are widened to 29 with multiple 1.
   */
  private static BitMatrix renderMatrix(QRCode qrCode, int width, int height, int quietZone) {
    ByteMatrix input = qrCode.getMatrix();
    if (input == null) {
      throw new IllegalStateException();
    }

    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    int outputContentWidth = inputWidth + (quietZone << 1);
    int outputContentHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, outputContentWidth);
    int outputHeight = Math.max(height, outputContentHeight);

    int multiple = Math.min(outputWidth / outputContentWidth, outputHeight / outputContentHeight);
    int leftPadding = (outputWidth - inputWidth * multiple) / 2;
    int topPadding = (outputHeight - inputHeight * multiple) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  
  public BitMatrix encode(String contents, BarcodeFormat format, int width,  int height, Map hints) throws WriterException
  {

    // contents must be non-null; an empty string is rejected here.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is accepted and yields the smallest size the code and margin allow.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException( "Requested dimensions are too small: " + width + 'x' + height);
    }

    ErrorCorrectionLevel ecLevel = ErrorCorrectionLevel.L;
    int quietZone = 4;
    
    // Hint values must be an ErrorCorrectionLevel and an Integer, or the casts throw
    // ClassCastException; the whole map is also passed on to Encoder.
    if (hints != null) {
      ecLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);
      if (ecLevel == null) {
        ecLevel = ErrorCorrectionLevel.L;
      }

      Integer quietZoneInt = (Integer) hints.get(EncodeHintType.MARGIN);
      if (quietZoneInt != null) {
        quietZone = quietZoneInt.intValue();
      }
    }

    QRCode code = Encoder.encode(contents, ecLevel, hints);

    return renderMatrix(code, width, height, quietZone);
  }
}
