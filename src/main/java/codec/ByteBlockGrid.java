/*
 * Holds a fixed number of ByteBlock rows and turns them into a scaled byte matrix. The constructor
 * sizes every row from the column count, and toByteMatrix repeats each byte and each row by the
 * given scale factors.
 */
package codec;

public final class ByteBlockGrid {
   public final ByteBlock[] blocks;
   public final int width;
   public final int height;
   public int currentIndex;

   public ByteBlockGrid(int height, int columns) {
      this.blocks = new ByteBlock[height];
      ByteBlock[] rows = this.blocks;
      int count = rows.length;

      for(int index = 0; index < count; ++index) {
         // Each row has (columns + 4) * 17 + 1 bytes, so for 2 columns that is 103 bytes, while
         // width below is only 34.
         rows[index] = new ByteBlock((columns + 4) * 17 + 1);
      }

      this.width = columns * 17;
      this.height = height;
      // currentBlock throws ArrayIndexOutOfBoundsException until currentIndex is set to 0 or more.
      this.currentIndex = -1;
   }

   public final ByteBlock currentBlock() {
      return this.blocks[this.currentIndex];
   }

   // Rows are written bottom-up; each value is repeated scaleX times and each row scaleY times.
   public final byte[][] toByteMatrix(int scaleX, int scaleY) {
      int rowsPerScale = this.height;
      int scaledWidth = this.width * scaleX;
      byte[][] matrix = new byte[rowsPerScale * scaleY][scaledWidth];
      int row = 0;

      for(int rowCount = rowsPerScale * scaleY; row < rowCount; ++row) {
         // With height 2 and scaleY 2, output rows 3 and 2 come from block 0 and rows 1 and 0 come
         // from block 1.
         int target = rowCount - row - 1;
         byte[] source = this.blocks[row / scaleY].data;
         int length = source.length;
         byte[] scaled = new byte[length * scaleX];

         for(int column = 0; column < scaled.length; ++column) {
            scaled[column] = source[column / scaleX];
         }

         // This replaces the row allocated above with one sized from the block's data length times
         // scaleX, not from width.
         matrix[target] = scaled;
      }

      return matrix;
   }
}
