/*
 * Converts plain Java values or spreadsheet cells into typed column objects that can bind
 * themselves to a PreparedStatement. getInstance dispatches on the argument's runtime class, and
 * HSSF cells go through parse, which reads the cell type instead. Row and Table then call set on
 * each column at the placeholder index they choose.
 */
package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import net.melrivo.commons.lang.NumberUtils;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;

/**
 * カラムデータ管理.
 */
public abstract class ColumnData {

  /**
   * 各値からインスタンスを取得する.
   * @param value
   * @return instance of ColumnData
   */
  public static ColumnData getInstance(Object value) {
    // null is checked first and becomes EmptyColumn, so a null HSSFCell never reaches parse.
    if (value == null) {
      return new EmptyColumn();
    } else if (value instanceof Integer) {
      return new IntegerColumn((Integer) value);
    } else if (value instanceof Double) {
      return new NumberColumn((Double) value);
    } else if (value instanceof Date) {
      return new DateColumn((Date) value);
    } else if (value instanceof String) {
      return new StringColumn((String) value);
    } else if (value instanceof Boolean) {
      return new BooleanColumn((Boolean) value);
    } else if (value instanceof HSSFCell) {
      return parse((HSSFCell)value);
    } else {
      throw new IllegalArgumentException("Illegal arguments=" + value);
    }
  }

  /**
   * HSSFCell の場合.
   * @param cell
   * @return ColumnData instance
   */
  private static ColumnData parse(HSSFCell cell) {
    if (cell == null) {
      return new EmptyColumn();
    }
    switch (cell.getCellType()) {
    case HSSFCell.CELL_TYPE_BOOLEAN:
      return new BooleanColumn(cell.getBooleanCellValue());
    case HSSFCell.CELL_TYPE_STRING:
      // String cells are trimmed, so surrounding spaces in the sheet never reach the database.
      return new StringColumn(cell.getStringCellValue().trim());
    case HSSFCell.CELL_TYPE_NUMERIC:
      // Date-formatted cells are numeric in HSSF, so the date check must run before the number
      // checks.
      if (HSSFDateUtil.isCellDateFormatted(cell)) {
        return new DateColumn(cell.getDateCellValue());
      }
      // When NumberUtils.isInteger accepts the value, it is cast to int. For example, if it
      // accepts 3.0, the cell becomes IntegerColumn 3. Any other value stays a double.
      if (NumberUtils.isInteger(cell.getNumericCellValue())) {
        return new IntegerColumn((int)cell.getNumericCellValue());
      } else {
        return new NumberColumn(cell.getNumericCellValue());
      }
    case HSSFCell.CELL_TYPE_BLANK:
      return new EmptyColumn();
    default:
      // Other cell types, such as formula or error cells, are rejected.
      throw new IllegalStateException("There is illegal column at line.");
    }
  }

  /**
   * Columnの持つ値を取得する.
   * @return 値
   */
  public abstract Object getValue();

  /**
   * prepared statement の所定のインデックスに値をセットする.
   * @param index
   * @param ps
   * @throws SQLException
   */
  protected abstract void set(int index, PreparedStatement ps) throws SQLException;

}
