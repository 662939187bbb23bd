/*
 * Encodes bytes, decimal digit strings and text into chars whose values are code values, appended
 * to a StringBuilder. The static block builds two 128-entry reverse tables from two alphabets, and
 * encodeText uses them to decide which sub-mode can represent a character. encodeBytes packs six
 * bytes into five base-900 digits, encodeNumeric packs up to 44 decimal digits per chunk, and
 * encodeText packs pairs of sub-mode values into one char.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CompactTextCodec {
   public static final byte[] primaryAlphabet;
   public static final byte[] secondaryAlphabet;
   public static final byte[] primaryIndex = new byte[128];
   public static final byte[] secondaryIndex = new byte[128];
   public static final Charset defaultCharset = StandardCharsets.ISO_8859_1;

   static {
      primaryAlphabet = new byte[]{};
      secondaryAlphabet = new byte[]{};
      // Each alphabet byte maps to its position in the alphabet, and every other entry stays -1.
      // Because of the value > 0 check, zero and negative bytes are never used as an index, which
      // keeps every store inside the 128 entries.
      Arrays.fill(primaryIndex, (byte)-1);

      byte value;
      int position;
      for(position = 0; position < primaryAlphabet.length; ++position) {
         value = primaryAlphabet[position];
         if(value > 0) {
            primaryIndex[value] = (byte)position;
         }
      }

      Arrays.fill(secondaryIndex, (byte)-1);

      for(position = 0; position < secondaryAlphabet.length; ++position) {
         value = secondaryAlphabet[position];
         if(value > 0) {
            secondaryIndex[value] = (byte)position;
         }
      }

   }

   public static void encodeBytes(byte[] data, int count, int startMode, StringBuilder output) {
      char latch;
      if(count == 1 && startMode == 0) {
         latch = '\u0391';
      } else if(count % 6 == 0) {
         latch = '\u039c';
      } else {
         latch = '\u0385';
      }

      output.append(latch);
      int position;
      if(count >= 6) {
         char[] digits = new char[5];

         // Each group of six bytes is written as five base-900 digits.
         long value;
         int offset;
         for(position = 0; count - position >= 6; position += 6) {
            value = 0L;

            for(offset = 0; offset < 6; ++offset) {
               // Six bytes make at most 48 bits, which fits in a long. 2^48 is below 900^5, so
               // five base-900 digits always hold the value.
               value = (value << 8) + (long)(data[position + offset] & 255);
            }

            for(offset = 0; offset < 5; ++offset) {
               // Digits come out least significant first and are written reversed. For the bytes
               // 0,0,0,0,3,132 the value is 900, the digits are [0,1,0,0,0], and the output is
               // 0,0,0,1,0.
               digits[offset] = (char)((int)(value % 900L));
               value /= 900L;
            }

            for(offset = 4; offset >= 0; --offset) {
               output.append(digits[offset]);
            }
         }
      } else {
         position = 0;
      }

      // Leftover bytes go out one per char as values 0 to 255; with a count of 8, six bytes form
      // one group and two are written raw.
      for(; position < count; ++position) {
         output.append((char)(data[position] & 255));
      }

   }

   /**
    * The characters taken from digits must all be decimal digits, or new BigInteger throws
    * NumberFormatException. The leading "1" keeps leading zeros: "007" becomes 1007, which is
    * written as the chars 1 and 107.
    */
   public static void encodeNumeric(int start, int count, String digits, StringBuilder output) {
      StringBuilder chunk = new StringBuilder(count / 3 + 1);
      BigInteger base = BigInteger.valueOf(900L);
      BigInteger zero = BigInteger.valueOf(0L);
      int position = 0;

      // Up to 44 digits at a time, prefixed with "1", are written as base-900 digits.
      while(position < count) {
         chunk.setLength(0);
         // A count of 50 is encoded as a chunk of 44 digits followed by a chunk of 6.
         int length = Math.min(44, count - position);
         int offset = start + position;
         BigInteger value = new BigInteger("1" + digits.substring(offset, offset + length));

         do {
            chunk.append((char)value.mod(base).intValue());
            value = value.divide(base);
         } while(!value.equals(zero));

         // The remainders were collected least significant first, so the chunk is copied out
         // backwards.
         int index = chunk.length();

         while(true) {
            --index;
            if(index < 0) {
               break;
            }

            output.append(chunk.charAt(index));
         }

         position += length;
      }

   }

   /**
    * Submode 0 handles upper case, 1 lower case, 2 the primary table and 3 the secondary table.
    * The submode in force after the last character is returned so that a caller can continue from
    * it. Every character must be below 128, since the table lookups index 128-entry arrays.
    */
   public static int encodeText(CharSequence text, int start, int count, StringBuilder output, int submode) {
      StringBuilder pending = new StringBuilder(count);
      int index = 0;

      // After a latch the same character is read again in the new sub-mode.
      while(true) {
         int position = start + index;
         char ch = text.charAt(position);
         byte[] table;
         switch(submode) {
         case 0:
            if(isUpperOrSpace(ch)) {
               // In submode 0 a space becomes 26 and 'A' to 'Z' become 0 to 25; 27 latches to
               // lower case and 28 to the primary table.
               if(ch == 32) {
                  pending.append('\u001a');
               } else {
                  ch = (char)(ch - 65);
                  pending.append(ch);
               }
            } else if(isLowerOrSpace(ch)) {
               pending.append('\u001b');
               submode = 1;
               continue;
            } else {
               if(primaryIndex[ch] != -1) {
                  pending.append('\u001c');
                  submode = 2;
                  continue;
               }

               pending.append('\u001d');
               pending.append((char)secondaryIndex[ch]);
            }
            break;
         case 1:
            if(isLowerOrSpace(ch)) {
               if(ch == 32) {
                  pending.append('\u001a');
               } else {
                  ch = (char)(ch - 97);
                  pending.append(ch);
               }
            } else if(isUpperOrSpace(ch)) {
               // An upper-case letter in lower-case mode is written as 27 plus its value without
               // changing submode, so the next character is read as lower case again.
               pending.append('\u001b');
               ch = (char)(ch - 65);
               pending.append(ch);
            } else {
               if(primaryIndex[ch] != -1) {
                  pending.append('\u001c');
                  submode = 2;
                  continue;
               }

               pending.append('\u001d');
               pending.append((char)secondaryIndex[ch]);
            }
            break;
         case 2:
            table = primaryIndex;
            if(table[ch] != -1) {
               pending.append((char)table[ch]);
            } else if(isUpperOrSpace(ch)) {
               pending.append('\u001c');
               submode = 0;
               continue;
            } else if(isLowerOrSpace(ch)) {
               pending.append('\u001b');
               submode = 1;
               continue;
            } else {
               table = secondaryIndex;
               // The next character is checked: if it is also in the secondary table, 25 latches
               // to submode 3; otherwise 29 shifts for just this one character.
               if(position + 1 < count && table[text.charAt(position + 1)] != -1) {
                  pending.append('\u0019');
                  submode = 3;
                  continue;
               }

               pending.append('\u001d');
               pending.append((char)table[ch]);
            }
            break;
         default:
            table = secondaryIndex;
            if(table[ch] != -1) {
               pending.append((char)table[ch]);
            } else {
               // A character that is not in the secondary table writes 29, returns to submode 0
               // and is read again there.
               pending.append('\u001d');
               submode = 0;
               continue;
            }
         }

         ++index;
         if(index >= count) {
            int length = pending.length();
            int offset = 0;
            char high = 0;

            // Pairs of values are combined as high * 30 + low.
            while(true) {
               if(offset >= length) {
                  if(length % 2 != 0) {
                     // An odd count of values pads the last one with 29. For example, the pending
                     // values 7, 26, 1 produce 7*30+26 = 236 and then 1*30+29 = 59.
                     output.append((char)(high * 30 + 29));
                  }

                  return submode;
               }

               if(offset % 2 != 0) {
                  high = (char)(pending.charAt(offset) + high * 30);
                  output.append(high);
               } else {
                  high = pending.charAt(offset);
               }

               ++offset;
            }
         }
      }
   }

   public static boolean isLowerOrSpace(char ch) {
      // Both letter checks accept a space, so the order of the checks decides which sub-mode
      // claims it.
      return ch == 32 || ch >= 97 && ch <= 122;
   }

   public static boolean isUpperOrSpace(char ch) {
      return ch == 32 || ch >= 65 && ch <= 90;
   }
}
