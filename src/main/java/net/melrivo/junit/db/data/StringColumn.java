package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * カラムデータ. STRING型
 */
public class StringColumn extends ColumnData {

  String value;

  /**
   * Constructor.
   * @param value
   */
  protected StringColumn(String value) {
    this.value = value;
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#getValue()
   */
  public Object getValue() {
    return value;
  }

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#set(int, java.sql.PreparedStatement)
   */
  protected void set(int index, PreparedStatement ps) throws SQLException {
      // Strings coming from Excel cells arrive here already trimmed by ColumnData.parse.
      ps.setString(index, value);
  }

}
