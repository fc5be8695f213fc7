package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * カラムデータ. NULL の場合
 */
public class EmptyColumn extends ColumnData {

  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#getValue()
   */
  public Object getValue() {
    return null;
  }


  /* (非 Javadoc)
   * @see net.melrivo.junit.db.data.ColumnData#set(int, java.sql.PreparedStatement)
   */
  protected void set(int index, PreparedStatement ps) throws SQLException {
    // Binds SQL NULL through setString, whatever the column's type.
    ps.setString(index, null);
  }

}
