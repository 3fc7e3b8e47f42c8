package com.fenlavan.host;

import com.fenlavan.system.classloader.reflection.Resolver;

import java.util.Vector;

/**
 * The class name hash code to class number mapping. The hash of a name is the low 8 bits of its
 * String.hashCode(). Each hash that occurs gets a row, in ascending hash order, holding the class
 * numbers of the names with that hash in list order, padded with 0xFFFF up to collisionSize.
 * crackJumps[hash] is the row of that hash, or 0 when no name has it.
 */
public class KrackTable
{
  public int collisionSize = 0;

  public int[] crackJumps = new int[256];

  public int[][] crackTable;

  /**
   * @param classNames the class names, in slash form, as makeClassList gives them. Null slots are
   *        skipped.
   */
  public KrackTable(String[] classNames)
  {
    Vector[] groups = new Vector[256];
    int rows = 0;

    for (int i = 0; i < classNames.length; i++)
    {
      if (classNames[i] == null)
      {
        continue;
      }

      int hash = classNames[i].hashCode() & 0xFF;

      if (groups[hash] == null)
      {
        groups[hash] = new Vector();
        rows++;
      }

      groups[hash].addElement(new Integer(Resolver.getResolver(classNames[i]).getClassNumber()));

      if (groups[hash].size() > collisionSize)
      {
        collisionSize = groups[hash].size();
      }
    }

    crackTable = new int[rows][collisionSize];

    int row = 0;

    for (int hash = 0; hash < 256; hash++)
    {
      if (groups[hash] == null)
      {
        continue;
      }

      crackJumps[hash] = row;

      for (int i = 0; i < collisionSize; i++)
      {
        crackTable[row][i] = (i < groups[hash].size())
          ? ((Integer) groups[hash].elementAt(i)).intValue() : 0xFFFF;
      }

      row++;
    }
  }
}
