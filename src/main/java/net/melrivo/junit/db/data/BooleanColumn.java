package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * カラムデータ. BOOLEAN型
 */
public class BooleanColumn extends ColumnData {

  boolean value;

  /**
   * Constructor.
   * @param value
   */
  protected BooleanColumn(boolean value) {
    this.value = value;
  }

  /**
   * Constructor.
   * @param value
   */

  protected BooleanColumn(Boolean value) {
    // Unboxes; getInstance never passes null here because it maps null to EmptyColumn first.
    this(value.booleanValue());
  }

  /* ( 非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#getValue()
   */
  public Object getValue() {
    // Returns a Boolean, so callers compare it with equals.
    return Boolean.valueOf(value);
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#set(int, java.sql.PreparedStatement)
   */
  protected void set(int index, PreparedStatement ps) throws SQLException {
      ps.setBoolean(index, value);
  }

}
