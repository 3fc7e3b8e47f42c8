package com.fenlavan.onewire.utils;

/**
 * The 1-Wire CRC16: polynomial x^16 + x^15 + x^2 + 1, bit-reflected (0xA001). The bytes "123456789"
 * with seed 0 give 0xBB3D.
 */
public class CRC16
{
  /**
   * Runs the CRC over length bytes of data from offset, starting from seed.
   *
   * @return the 16-bit result
   */
  public static int compute(byte[] data, int offset, int length, int seed)
  {
    int crc = seed & 0xFFFF;

    for (int i = offset; i < offset + length; i++)
    {
      crc ^= data[i] & 0xFF;

      for (int bit = 0; bit < 8; bit++)
      {
        crc = ((crc & 1) != 0) ? ((crc >>> 1) ^ 0xA001) : (crc >>> 1);
      }
    }

    return crc;
  }
}
