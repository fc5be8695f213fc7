/*
 * JUnit 3 tests that run ExcelReader against .xls fixtures loaded from the classpath. They check
 * sheet names, header names and key flags, row counts and converted cell values. The failure cases
 * use a try/catch that returns on IllegalStateException and otherwise falls through to
 * Assert.fail, so each of them passes only when read throws.
 */
package net.melrivo.junit.db.excel;

import java.io.IOException;

import junit.framework.Assert;
import junit.framework.TestCase;

import net.melrivo.commons.io.Classpath;
import net.melrivo.commons.lang.DateUtils;
import net.melrivo.junit.db.data.ColumnData;
import net.melrivo.junit.db.data.Header;
import net.melrivo.junit.db.data.Row;
import net.melrivo.junit.db.data.Table;

public class ExcelReaderTest extends TestCase {

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRead() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestNormal.xls"));
        Table[] table = reader.read();
        Assert.assertEquals(1,table.length);
        Assert.assertEquals( "WORKBOOK", table[0].getName() );

        Header[] header = table[0].getHeader();
        // A Header built without the flag stands for a non-key column, so ID is the only column
        // expected to be bold.
        Header[] expectHeader = {
                new Header( "ID", true), new Header( "String" ), new Header( "NUMBER" ), new Header( "BOOLEAN" ), new Header( "BLANK" ), new Header( "DATE" )
        };
        Assert.assertEquals(6,header.length);
        for( int i=0; i<header.length; i++ ){
        	Assert.assertEquals( expectHeader[i].isPrimaryKey(), header[i].isPrimaryKey() );
        	Assert.assertEquals( expectHeader[i].getName(), header[i].getName() );
        }

        Row[] row = table[0].getRow();
        // The expected values are the conversions ColumnData must give: whole numbers as Integer
        // (1234567890), fractional numbers as Double (123.456), booleans as Boolean, dates equal
        // to what DateUtils.parse builds, and empty cells as null. Numbers typed into the BOOLEAN
        // column are expected as Integer (1 and 0), not Boolean.
        Object[][] expectRow = {
            {
                new Integer(1), "日本語", new Integer(1234567890), new Boolean(true), null, DateUtils.parse(2004, 12, 24)
            }, {
                new Integer(2), "English", new Double(123.456), new Boolean(false), null, DateUtils.parse(2004, 12, 24, 10, 20, 30)
            }, {
                new Integer(3), "'\"/\\￠～", new Integer(123), new Integer(1), null, DateUtils.parse(2004, 12, 24, 10, 20, 30)
            }, {
                new Integer(4), null, null, new Integer(0), null, DateUtils.parse(2004, 12, 1)
            }, {
                new Integer(5), null, null, null, null, DateUtils.parse(2004,   1, 1)
            }, {
                new Integer(6), null, null, null, null, null
            }, {
                new Integer(7), null, null, null, null, null
            }, {
                new Integer(8), null, null, null, null, null
            },
        };
        // Eight rows are expected, including rows 6 to 8 where only ID is filled, so a row with a
        // single filled cell is still read.
        Assert.assertEquals( expectRow.length, row.length );
        for( int rowIndex = 0; rowIndex < expectRow.length; rowIndex++ ){
            ColumnData[] column = row[rowIndex].getColumn();
            // Each row must yield exactly six values, even the rows whose trailing cells are
            // empty.
            Assert.assertEquals( expectRow[rowIndex].length, column.length );
            for( int cellIndex = 0; cellIndex < column.length; cellIndex++ ){
            	// The comparison uses equals, so Integer 1 and Double 1.0 would not match; the
            	// numeric type matters as much as the value.
            	Assert.assertEquals( expectRow[rowIndex][cellIndex], column[cellIndex].getValue() );
            }
        }
    }

    public void testReadNoColumnData() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestNoColumnData.xls"));
        Table[] table = reader.read();
        Assert.assertEquals(1,table.length);
        Assert.assertEquals( "WORKBOOK", table[0].getName() );
        Header[] header = table[0].getHeader();
        Header[] expectHeader = {
                new Header( "ID", true), new Header( "String" ), new Header( "NUMBER" ), new Header( "BOOLEAN" ), new Header( "BLANK" ), new Header( "DATE" )
        };
        Assert.assertEquals(6,header.length);
        for( int i=0; i<header.length; i++ ){
        	Assert.assertEquals( expectHeader[i].isPrimaryKey(), header[i].isPrimaryKey() );
        	Assert.assertEquals( expectHeader[i].getName(), header[i].getName() );
        }
        Row[] row = table[0].getRow();
        // A sheet that holds only the header gives a table with zero rows rather than an error.
        Assert.assertEquals(0, row.length);
    }

    /**
     * An empty row between data rows is skipped; the rows around it are read.
     */
    public void testReadEmptyRow() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestEmptyRow.xls"));
        Row[] row = reader.read()[0].getRow();
        Assert.assertEquals(2, row.length);
        Assert.assertEquals(new Integer(1), row[0].getColumn()[0].getValue());
        // IDs 1 and 3 sitting next to each other show that no placeholder Row is kept for the gap.
        Assert.assertEquals(new Integer(3), row[1].getColumn()[0].getValue());
    }

    public void testReadMultiTable() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestMultiTable.xls"));
        Table[] table = reader.read();
        // Tables are expected back in workbook sheet order, one per sheet.
        Assert.assertEquals(3,table.length);
        Assert.assertEquals( "Table1", table[0].getName() );
        Assert.assertEquals( "Table2", table[1].getName() );
        Assert.assertEquals( "Table3", table[2].getName() );
    }

    public void testReadNoData() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestNoData.xls"));
        try{
            reader.read();
        }catch(IllegalStateException e){
            // The message names the file and the sheet.
            Assert.assertTrue(e.getMessage().startsWith("net/melrivo/junit/db/excel/ExcelReaderTestNoData.xls:Sheet[WORKBOOK]:"));
            return;
        }
        // Reached only if read returned normally, which this test counts as a failure.
        Assert.fail();
    }

    public void testReadNoHeaderData() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestNoHeaderData.xls"));
        try{
            reader.read();
        }catch(IllegalStateException e){
            return;
        }
        Assert.fail();
    }

    public void testReadIllegalNumOfColumn() throws IOException {
        ExcelReader reader = new ExcelReader(new Classpath("net/melrivo/junit/db/excel/ExcelReaderTestIllegalNumOfColumn.xls"));
        try{
            reader.read();
        }catch(IllegalStateException e){
            return;
        }
        Assert.fail();
    }

}
