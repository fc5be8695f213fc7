package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * カラムデータ. DATE型
 */
public class DateColumn extends ColumnData {

  Date value;

  /**
   * Constructor.
   * @param value
   */
  protected DateColumn(Date value) {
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
    // Bound as a Timestamp, so the time of day is kept down to milliseconds, even for DATE
    // columns.
    ps.setTimestamp(index, new Timestamp(value.getTime()));
  }

}
