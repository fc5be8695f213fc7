/*
 * Exercises TestDataManager against a live database connection. setUp builds a PARENT table
 * description with an eight-column header whose first column is the primary key, along with rows
 * of typed ColumnData. Each test loads rows through insert or insertExcel, reads them back with
 * getParent or getChild, and compares them column by column. Rows are bound by position, so each
 * row's column order has to match the header order. Every test runs inside the connection's
 * transaction and tearDown rolls it back, which lets every test reuse primary keys 1 to 3.
 */
package net.melrivo.junit.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import junit.framework.Assert;

import net.melrivo.commons.io.Classpath;
import net.melrivo.commons.lang.DateUtils;
import net.melrivo.junit.db.data.ColumnData;
import net.melrivo.junit.db.data.Header;
import net.melrivo.junit.db.data.Row;
import net.melrivo.junit.db.data.Table;
import net.melrivo.junit.db.excel.ExcelReader;
import net.melrivo.junit.db.test.data.Child;
import net.melrivo.junit.db.test.data.Parent;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Test.
 */
public class TestDataManagerTest extends DBTestCaseTest {

  Log log = LogFactory.getLog(this.getClass());
  Connection con;
  TestDataManager manager;
  Table table;
  Row validRow1;
  Row validRow2;
  Row emptyRow;
  Row invalidRow;

  Date date;

  /* (non-Javadoc)
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception {
    super.setUp();
    date = new Date();
    table = new Table("PARENT");
    // Only PARENT_ID is flagged as primary key through the second Header argument, so Table.delete
    // builds its WHERE clause from that column alone.
    Header[] header = {
        new Header("PARENT_ID", true),
        new Header("INT_VAL"),
        new Header("DBL_VAL"),
        new Header("VCR_VAL"),
        new Header("CHR_VAL"),
        new Header("DATE_VAL"),
        new Header("TIMESTAMP_VAL"),
        new Header("BOOL_VAL")
    };
    table.setHeader(header);

    // Both valid rows fill all eight header columns in header order. They differ only in PARENT_ID
    // and INT_VAL, so ids 1 and 2 can be inserted in one call.
    validRow1 = new Row();
    validRow1.add(ColumnData.getInstance(new Integer(1)));
    validRow1.add(ColumnData.getInstance(new Integer(1)));
    validRow1.add(ColumnData.getInstance(new Double(0.9999)));
    validRow1.add(ColumnData.getInstance("hogehoge"));
    validRow1.add(ColumnData.getInstance("CHR"));
    validRow1.add(ColumnData.getInstance(date));
    // The same java.util.Date feeds both DATE_VAL and TIMESTAMP_VAL, and assertParent compares the
    // two differently.
    validRow1.add(ColumnData.getInstance(date));
    validRow1.add(ColumnData.getInstance(new Boolean(true)));

    validRow2 = new Row();
    validRow2.add(ColumnData.getInstance(new Integer(2)));
    validRow2.add(ColumnData.getInstance(new Integer(2)));
    validRow2.add(ColumnData.getInstance(new Double(0.9999)));
    validRow2.add(ColumnData.getInstance("hogehoge"));
    validRow2.add(ColumnData.getInstance("CHR"));
    validRow2.add(ColumnData.getInstance(date));
    validRow2.add(ColumnData.getInstance(date));
    validRow2.add(ColumnData.getInstance(new Boolean(true)));

    // Every column after the key is built from null, which getInstance turns into EmptyColumn, so
    // the insert writes NULL into those columns.
    emptyRow = new Row();
    emptyRow.add(ColumnData.getInstance(new Integer(3)));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));
    emptyRow.add(ColumnData.getInstance(null));

    // This row has only two columns against an eight-column header, so placeholders 3 to 8 get no
    // value from it. testInsertTableInvalid expects the insert to fail with SQLException.
    invalidRow = new Row();
    invalidRow.add(ColumnData.getInstance(new Integer(4)));
    invalidRow.add(ColumnData.getInstance("hogehoge"));

    con = getConnection();
    manager = new TestDataManager(con);
  }

  /* (non-Javadoc)
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception {
    // Rolling back before closing removes whatever the test inserted. This only holds when the
    // connection is not in auto-commit mode.
    con.rollback();
    super.tearDown();
    DbUtils.closeQuietly(con);
  }

  /**
   * Insertテスト.
   * @throws Exception
   */
  public void testInsertTable() throws Exception {
    table.addRow(validRow1);
    table.addRow(validRow2);
    manager.insert(table);
    Parent parent = getParent(con, 1);
    assertParent(validRow1, parent);
    parent = getParent(con, 2);
    assertParent(validRow2, parent);
  }

  /**
   * 空行のInsertテスト.
   * @throws Exception
   */
  public void testInsertTableEmpty() throws Exception {
    table.addRow(emptyRow);
    manager.insert(table);
    Parent parent = getParent(con, 3);
    Assert.assertEquals(3, parent.getParentId());
    // The assertions expect NULL numeric and boolean columns to read back from Parent as 0.0 and
    // false.
    Assert.assertEquals(0.0D, parent.getDoubleValue(), 0.0);
    Assert.assertNull(parent.getVarcharValue());
    Assert.assertNull(parent.getCharValue());
    Assert.assertNull(parent.getDateValue());
    Assert.assertNull(parent.getTimestampValue());
    Assert.assertFalse(parent.isBooleanValue());
  }


  /**
   * 不正Rowを渡された場合のInsertテスト.
   * @throws Exception
   */
  public void testInsertTableInvalid() throws Exception {
    table.addRow(invalidRow);
    try {
      manager.insert(table);
    } catch (SQLException e) {
      // OKのはず
      return;
    }
    // Reached only if insert returned without throwing SQLException.
    Assert.fail();
  }


  /**
   * Excelからのデータの投入テスト.
   * @throws Exception
   */
  public void testInsertExcel() throws Exception {
    Classpath path = new Classpath("net/melrivo/junit/db/excel/DatabaseManagerTest.xls");
    ExcelReader reader = new ExcelReader(path);
    // The workbook is read a second time here to get the expected rows. Sheet 0 must hold PARENT
    // rows and sheet 1 CHILD rows, each with keys 1 to 3 in that order.
    Table[] table = reader.read();
    manager.insertExcel(path);
    Parent parent1 = getParent(con, 1);
    Parent parent2 = getParent(con, 2);
    Parent parent3 = getParent(con, 3);

    Row[] row = table[0].getRow();
    assertParent(row[0], parent1);
    assertParent(row[1], parent2);
    assertParent(row[2], parent3);

    Child child1 = getChild(con, 1);
    Child child2 = getChild(con, 2);
    Child child3 = getChild(con, 3);

    row = table[1].getRow();
    assertChild(row[0], child1);
    assertChild(row[1], child2);
    assertChild(row[2], child3);
  }

  /**
   * Delete 削除テスト
   * @throws Exception
   */
  public void testDeleteTable() throws Exception {
    table.addRow(validRow1);
    table.addRow(validRow2);
    manager.insert(table);
    // delete binds only the primary-key values of the same rows, so both ids must be gone
    // afterwards.
    manager.delete(table);
    Assert.assertNull(getParent(con, 1));
    Assert.assertNull(getParent(con, 2));
  }

  /**
   * 主キーのないテーブルの Delete は拒否される.
   * @throws Exception
   */
  public void testDeleteTableNoPrimaryKey() throws Exception {
    Table noKey = new Table("PARENT");
    // The only header is not flagged as primary key, so delete must throw IllegalStateException
    // before any SQL is prepared. The table has no rows at all.
    noKey.setHeader(new Header[] {new Header("PARENT_ID")});
    try {
      manager.delete(noKey);
    } catch (IllegalStateException e) {
      return;
    }
    Assert.fail();
  }

  /**
   * Excel からの削除テスト.
   * @throws Exception
   */
  public void testDeleteExcel() throws Exception {
    Classpath path = new Classpath("net/melrivo/junit/db/excel/DatabaseManagerTest.xls");
    new ExcelReader(path);
    manager.insertExcel(path);
    // deleteExcel must remove every row that insertExcel loaded from both sheets.
    manager.deleteExcel(path);
    Assert.assertNull(getParent(con, 1));
    Assert.assertNull(getParent(con, 2));
    Assert.assertNull(getParent(con, 3));

    Assert.assertNull(getChild(con, 1));
    Assert.assertNull(getChild(con, 2));
    Assert.assertNull(getChild(con, 3));
  }

  /**
   * Row と Parent のアサート.
   * @param row
   * @param parent
   */
  private void assertParent(Row row, Parent parent) {
    // Indexes follow the PARENT header order: 0 key, 1 INT_VAL, 2 DBL_VAL, 3 VCR_VAL, 4 CHR_VAL, 5
    // DATE_VAL, 6 TIMESTAMP_VAL, 7 BOOL_VAL. Primitive getters are boxed so that equals can
    // compare them with the column values.
    ColumnData[] column = row.getColumn();
    Assert.assertEquals(column[0].getValue(), new Integer(parent.getParentId()));
    Assert.assertEquals(column[1].getValue(), new Integer(parent.getIntValue()));
    // Doubles are compared with zero tolerance, so the database column must return 0.9999 exactly.
    Assert.assertEquals(((Double)column[2].getValue()).doubleValue(),
        parent.getDoubleValue(), 0.0);
    Assert.assertEquals(column[3].getValue(), parent.getVarcharValue());
    Assert.assertEquals(column[4].getValue(), parent.getCharValue());
    log.debug(column[5].getValue());
    log.debug(parent.getDateValue());
    // Dateは秒未満まで比較されるのでsql-dateにする
    assertEquals(DateUtils.toSqlDate(  (Date) column[5].getValue()), parent.getDateValue());
    // The expected value is a java.util.Date, and Date.equals compares getTime(), which on a
    // Timestamp includes its milliseconds. The stored timestamp must therefore keep millisecond
    // precision for this check to pass.
    Assert.assertEquals(column[6].getValue(), parent.getTimestampValue());
    Assert.assertEquals(column[7].getValue(), new Boolean(parent.isBooleanValue()));
  }

  /**
   * Row と Child のアサート.
   * @param row
   * @param child
   */
  private void assertChild(Row row, Child child) {
    // These are the same checks as assertParent, shifted by one because CHILD holds PARENT_ID at
    // index 1, after CHILD_ID.
    ColumnData[] column = row.getColumn();
    Assert.assertEquals(column[0].getValue(), new Integer(child.getChildId()));
    Assert.assertEquals(column[1].getValue(), new Integer(child.getParentId()));
    Assert.assertEquals(column[2].getValue(), new Integer(child.getIntValue()));
    Assert.assertEquals(((Double)column[3].getValue()).doubleValue(),
        child.getDoubleValue(), 0.0);
    Assert.assertEquals(column[4].getValue(), child.getVarcharValue());
    Assert.assertEquals(column[5].getValue(), child.getCharValue());
    assertEquals(DateUtils.toSqlDate(  (Date) column[6].getValue()), child.getDateValue());
    Assert.assertEquals(column[7].getValue(), child.getTimestampValue());
    Assert.assertEquals(column[8].getValue(), new Boolean(child.isBooleanValue()));
  }

}
