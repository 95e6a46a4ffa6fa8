/*
 * Turns a text string into a Data Matrix (ECC 200) symbol and returns it as a BitMatrix. encode
 * checks its arguments and reads the optional shape and size hints. It then runs four stages in
 * order: high-level encoding to codewords, choosing a symbol size from the codeword count,
 * appending error correction, and placing modules on the data grid. buildMatrix wraps each data
 * region in its edge patterns, and toBitMatrix converts the byte grid to bits. No state is kept
 * between calls.
 */
package barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Dimension;

import f.DimensionValidator;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {
  /**
   * Copies a ByteMatrix into a new BitMatrix of the same size. Only cells holding exactly 1 become
   * set, and every other value stays unset.
   */
  private static BitMatrix toBitMatrix(ByteMatrix byteMatrix) {
    int width = byteMatrix.getWidth();
    int height = byteMatrix.getHeight();
    BitMatrix bitMatrix = new BitMatrix(width, height);
    bitMatrix.clear();
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        if (byteMatrix.get(x, y) == 1) {
          bitMatrix.set(x, y);
        }
      }
    }
    return bitMatrix;
  }

  /**
   * Surrounds each data region with edge patterns. A row is added above and below every
   * matrixHeight data rows, and a column left and right of every matrixWidth data columns.
   * For example, 8 data columns in one region give 10 matrix columns. getSymbolWidth and
   * getSymbolHeight must equal these totals.
   */
  private static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo) {
    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();

    ByteMatrix matrix = new ByteMatrix(
      symbolInfo.getSymbolWidth(),
      symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // Example with matrixHeight 8: an edge row is written before data rows 0 and 8. Data rows 0
      // to 7 land on matrix rows 1 to 8, the closing edge row goes at 9, and data row 8 lands on
      // 11.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) ==
          (symbolInfo.matrixWidth - 1)) {
          // The right edge alternates by data row index, so even data rows get a set cell.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return toBitMatrix(matrix);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // With no hints, no shape is forced and no size bounds apply.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                 Map hints) {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Only negative values are rejected. Width and height are not used further, so the result has
    // the symbol's own module size.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
        height);
    }

    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;

    if (hints != null) {
      // A hint value of the wrong type throws ClassCastException at these casts.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      DimensionValidator.check(hints.get(EncodeHintType.MIN_SIZE));
      DimensionValidator.check(hints.get(EncodeHintType.MAX_SIZE));
      minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // Picks a symbol whose data capacity fits the encoded codewords within the shape and size
    // bounds. The final true makes lookup throw IllegalArgumentException instead of returning null
    // when no size fits.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement = new DefaultPlacement(codewords,
      symbolInfo.getSymbolDataWidth(),
      symbolInfo.getSymbolDataHeight());
    // place must run before buildMatrix reads bits through getBit.
    placement.place();

    //4. step: low-level encoding
    return buildMatrix(placement, symbolInfo);
  }
}
