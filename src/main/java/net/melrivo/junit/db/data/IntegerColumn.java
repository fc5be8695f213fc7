package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * カラムデータ. INTEGER型
 */
public class IntegerColumn extends ColumnData {

  int value = 0;

  /**
   * Constructor.
   * @param value
   */
  protected IntegerColumn(int value) {
    this.value = value;
  }

  /**
   * Constructor.
   * @param value
   */

  protected IntegerColumn(Integer value) {
    // Unboxes the Integer; getValue boxes a new one each call, so callers compare values with
    // equals.
    this(value.intValue());
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#getValue()
   */
  public Object getValue() {
    return new Integer(value);
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#set(int, java.sql.PreparedStatement)
   */
  protected void set(int index, PreparedStatement ps) throws SQLException {
      ps.setInt(index, value);
  }

}
