package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * カラムデータ. NUMBER型
 */
public class NumberColumn extends ColumnData {

  double value;

  /**
   * Constructor.
   * @param value
   */
  protected NumberColumn(double value) {
    this.value = value;
  }

  protected NumberColumn(Double value) {
    // Kept and bound as a double, so a value like 0.9999 is not exact.
    this(value.doubleValue());
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#getValue()
   */
  public Object getValue() {
    return new Double(value);
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#set(int, java.sql.PreparedStatement)
   */
  protected void set(int index, PreparedStatement ps) throws SQLException {
      ps.setDouble(index, value);
  }

}
