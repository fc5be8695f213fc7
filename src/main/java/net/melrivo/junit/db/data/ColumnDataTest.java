/*
 * Checks that ColumnData.getInstance picks the column subclass matching each argument's runtime
 * class, including EmptyColumn for null. Boolean and spreadsheet-cell arguments are not exercised.
 */
package net.melrivo.junit.db.data;

import java.util.Date;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test.
 */
public class ColumnDataTest extends TestCase {

  /**
   * 各クラスのインスタンスを取得するテスト.
   */
  public void testGetInstance() {
    Assert.assertTrue(ColumnData.getInstance(new Integer(0)) instanceof IntegerColumn);
    Assert.assertTrue(ColumnData.getInstance(new Double(0)) instanceof NumberColumn);
    Assert.assertTrue(ColumnData.getInstance(new Date()) instanceof DateColumn);
    Assert.assertTrue(ColumnData.getInstance(null) instanceof EmptyColumn);
    Assert.assertTrue(ColumnData.getInstance("hogehoge") instanceof StringColumn);
  }

}
