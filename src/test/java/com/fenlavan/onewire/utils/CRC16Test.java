package com.fenlavan.onewire.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CRC16Test
{
  @Test
  public void checkValueOverARangeOfTheArray()
  {
    byte[] data = "xx123456789x".getBytes();

    assertEquals(0xBB3D, CRC16.compute(data, 2, 9, 0));
    // Running on from a first part's result gives the CRC of the whole
    assertEquals(0xBB3D, CRC16.compute(data, 6, 5, CRC16.compute(data, 2, 4, 0)));
  }
}
