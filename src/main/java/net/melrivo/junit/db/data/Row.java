/*
 * Holds one table row as an ordered list of column values and binds them to a PreparedStatement by
 * position.
 */
package net.melrivo.junit.db.data;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.melrivo.commons.collections.CollectionUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * テーブルの行データ管理.
 */
public class Row {

  Log log = LogFactory.getLog(getClass());
  List columnList = new ArrayList();

  /**
   * 行にカラム情報を追加.
   * @param column
   */
  public void add(ColumnData column) {
    columnList.add(column);
  }

  /**
   * 行に含まれるカラム情報を一括取得する.
   * @return column
   */
  public ColumnData[] getColumn() {
    return (ColumnData[]) columnList.toArray(new ColumnData[columnList.size()]);
  }

  /**
   * ステートメントにこの行の情報を設定する.
   * @param ps
   * @throws SQLException
   */
  protected void set(PreparedStatement ps) throws SQLException {
    ColumnData[] column = getColumn();
    ArrayList list = new ArrayList();
    for (int i = 0; i < column.length; i++) {
      // JDBC parameters are 1-based, so column i fills placeholder i+1. The row's column order
      // must therefore match the table header order.
      column[i].set(i + 1, ps);
      list.add(column[i].getValue());
    }
    // The values are collected only to log the bound row as CSV.
    log.debug(new StringBuffer("SET: ").append(CollectionUtils.toCsv(list)).toString());
  }

}
