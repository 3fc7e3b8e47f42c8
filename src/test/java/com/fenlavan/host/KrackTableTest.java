/*
 * Checks that KrackTable groups registered class names by hash: each hash gets a row of the
 * numbers registered for its names, and crackJumps maps that hash to its row.
 */
package com.fenlavan.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenlavan.system.classloader.reflection.DatabaseResolver;
import com.fenlavan.system.classloader.reflection.Resolver;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class KrackTableTest
{
  private static void register(String name, int number) throws Exception
  {
    // Registers a resolver whose one-class record carries the number in hex after the name; the
    // assertions below expect that number back in the table.
    Resolver.addResolver(name, new DatabaseResolver(new BufferedReader(new StringReader(" " + name
      + ":null:" + Integer.toHexString(number)
      + "\nInstanceFields\nStaticFields\nNativeMethodsC\nMethods\nInterfaces\n-\n"))));
  }

  @Test
  public void namesSharingAHashShareARowInListOrder() throws Exception
  {
    // "p/BB" and "p/Aa" share the hash 63, "p/A" hashes to 98
    register("p/BB", 5);
    register("p/A", 7);
    register("p/Aa", 9);

    KrackTable kt = new KrackTable(new String[] { "p/BB", null, "p/A", "p/Aa" });

    assertEquals(2, kt.collisionSize);
    assertEquals(2, kt.crackTable.length);
    assertArrayEquals(new int[] { 5, 9 }, kt.crackTable[0]);
    // The row with a single name is padded to collisionSize with 0xFFFF.
    assertArrayEquals(new int[] { 7, 0xFFFF }, kt.crackTable[1]);
    assertEquals(0, kt.crackJumps[63]);
    assertEquals(1, kt.crackJumps[98]);
    assertEquals(0, kt.crackJumps[0]);
  }
}
