/*
 * Loads an .xls workbook into memory once, at construction, and turns each sheet into a Table in
 * sheet order. Row 0 of a sheet supplies the Headers: the formatted, trimmed cell text becomes the
 * column name, and a bold font marks a primary key. Each later non-empty row becomes a Row of
 * ColumnData, with one value per cell up to that row's own last cell. An IllegalStateException
 * raised for any sheet stops read and is rethrown with the path and sheet name prefixed.
 */
package net.melrivo.junit.db.excel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melrivo.commons.io.Path;
import net.melrivo.junit.db.data.ColumnData;
import net.melrivo.junit.db.data.Header;
import net.melrivo.junit.db.data.Row;
import net.melrivo.junit.db.data.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelReader {

    Log log = LogFactory.getLog( getClass() );

    Map metaDataMap;

    /**
     * Holds the whole workbook for the reader's lifetime; read and the helpers use it to reach
     * sheets, fonts and formula evaluation.
     */
    HSSFWorkbook book;

    /**
     * Path text as the resource reports it, used only to prefix error messages.
     */
    String path;

    public ExcelReader(Path resourcePath) throws IOException {
        this.path = resourcePath.getPath();
        // Parses the entire stream here, so an unreadable resource fails in the constructor with
        // IOException rather than later in read.
        this.book = new HSSFWorkbook(new POIFSFileSystem(resourcePath.getInputStream()));
        this.metaDataMap = new HashMap();
    }

    public Table[] read() throws IllegalStateException {
        List tableList = new ArrayList();
        for (int i = 0, size = book.getNumberOfSheets(); i < size; i++) {
            try{
                tableList.add(readSheet(book.getSheetName(i), book.getSheetAt(i)));
            }catch(IllegalStateException e){
                // For example, a sheet named WORKBOOK with no row 0 in a.xls gives
                // "a.xls:Sheet[WORKBOOK]:The sheet does not have header."; the first failing sheet
                // aborts the whole read, so no partial array is returned.
                IllegalStateException ex =
                    new IllegalStateException(path + ":Sheet[" + book.getSheetName(i) +"]:" + e.getMessage());
                // Keeps the original stack trace, so the failure still points at the throwing line
                // in readSheet or its helpers.
                ex.setStackTrace(e.getStackTrace());
                throw ex;
            }
        }
        return (Table[]) tableList.toArray(new Table[tableList.size()]);
    }

    private Table readSheet(String sheetName, HSSFSheet sheet) throws IllegalStateException {
        Table table = new Table(sheetName);
        int lastRowNum = sheet.getLastRowNum();
        HSSFRow header = sheet.getRow(0);
        if (header == null) {
            throw new IllegalStateException("The sheet does not have header.");
        }
        table.setHeader(readHeaderRow(header));
        // getLastRowNum is the index of the last row, so a sheet with only a header row adds no
        // data rows; an empty row in between holds no record and is skipped.
        for (int i = 1; i <= lastRowNum; i++) { // rowのindexは0 based
            HSSFRow row = sheet.getRow(i);
            if (row != null)
                table.addRow(readRow(row));
        }
        return table;
    }

    private Header[] readHeaderRow(HSSFRow header) {
        List list = new ArrayList();
        if (header == null) {
            throw new IllegalStateException("There is no Header.");
        }
        int lastCellNum = header.getLastCellNum();
        // A header row that reports zero cells is rejected with the same message as a missing row.
        if (lastCellNum == 0) {
            throw new IllegalStateException("There is no Header.");
        }
        HSSFDataFormatter formatter = new HSSFDataFormatter();
        HSSFFormulaEvaluator evaluator = new HSSFFormulaEvaluator(book);
        for (int i = 0; i < lastCellNum; i++) { // cellのindexは0 based
            HSSFCell cell = header.getCell(i);
            // Every column up to the last header cell must exist, so header names must run without
            // gaps from the first column.
            if (cell == null)
                throw new IllegalStateException("There is illegal header at " + i + "(0 based).");
            // Blank and error cells fall to default and reject the sheet; formula cells are named
            // by their evaluated, formatted result.
            switch (cell.getCellType()) {
            case HSSFCell.CELL_TYPE_NUMERIC:
            case HSSFCell.CELL_TYPE_STRING:
            case HSSFCell.CELL_TYPE_FORMULA:
            case HSSFCell.CELL_TYPE_BOOLEAN:
                list.add( new Header( formatter.formatCellValue(cell, evaluator).trim(), isPrimaryKey( cell )) );
                break;
            default: throw new IllegalStateException("There is illegal header.");
            }
        }
        return (Header[]) list.toArray(new Header[list.size()]);
    }

    private boolean isPrimaryKey(HSSFCell cell) {
        // Only bold weight decides; italic, colour and other styling never mark a key.
        HSSFFont font = book.getFontAt(cell.getCellStyle().getFontIndex());
        if( font.getBoldweight() == HSSFFont.BOLDWEIGHT_BOLD ){
            return true;
        }
        return false;
    }

    private Row readRow(HSSFRow hssfRow) {
        Row row = new Row();
        // The width comes from this row, not from the header, so a row can give fewer or more
        // values than there are headers; a gap inside the row reaches ColumnData.getInstance as
        // null.
        int lastCellNum = hssfRow.getLastCellNum();
        for (int i = 0; i < lastCellNum; i++) { // cellのindexは0 based
            HSSFCell cell = hssfRow.getCell(i);
            row.add(ColumnData.getInstance(cell));
        }
        return row;
    }

}
