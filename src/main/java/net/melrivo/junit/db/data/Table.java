/*
 * Describes one database table as a name, an ordered header and a list of rows, and writes or
 * removes those rows over a given Connection. insert builds one parameterised INSERT from the
 * header and executes it once per row. delete builds a DELETE whose WHERE clause lists the
 * primary-key headers, then binds each row's key columns. Both rely on every row holding its
 * columns in header order, and neither commits, which leaves transaction control to the caller.
 */
package net.melrivo.junit.db.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.melrivo.commons.collections.CollectionUtils;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * テーブルデータ
 */
public class Table {

  Log log = LogFactory.getLog(this.getClass());
  String name;
  Header[] header;
  List rowList;

  /**
   * Constructor.
   * @param name
   */
  public Table(String name) {
    this.name = name;
    // Starting with an empty header keeps the CSV builders and key lookups from seeing null before
    // setHeader is called.
    header = new Header[0];
    rowList = new ArrayList();
  }


  /**
   * ヘッダー情報を取得する.
   * @return header
   */
  public Header[] getHeader() {
    return header;
  }

  /**
   * ヘッダー情報を設定する.
   * @param header
   */
  public void setHeader(Header[] header) {
    this.header = header;
  }

  /**
   * 行情報を追加する.
   * @param row
   */
  public void addRow(Row row) {
    rowList.add(row);
  }

  /**
   * 全ての行を取得する.
   * @return row
   */
  public Row[] getRow() {
    return (Row[]) rowList.toArray(new Row[rowList.size()]);
  }

  /**
   * テーブル名を取得する.
   * @return テーブル名
   */
  public String getName() {
    return name;
  }

  /**
   * テーブルにデータを挿入する.
   * @param con
   * @throws SQLException
   */
  public void insert(Connection con) throws SQLException {
    PreparedStatement ps = null;
    String sql = new StringBuffer("INSERT INTO ")
    .append(getName())
    .append("(")
    .append(getHeaderCsv())
    .append(")").append(" VALUES(")
    .append(getArgumentCsv())
    .append(")")
    .toString();
    try {
      ps = con.prepareStatement(sql);
      log.debug(sql);
      Row[] row = getRow();
      // One prepared statement is reused: each row rebinds its parameters and is executed at once,
      // so rows are written in the order they were added.
      for (int i = 0; i < row.length; i++) {
        row[i].set(ps);
        ps.executeUpdate();
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  /**
   * CSV形式による列名のリスト.
   * @return
   */
  private String getHeaderCsv() {
    if (header.length == 0) {
      return "";
    }
    String csv = "";
    for (int i = 0; i < header.length; i++) {
      csv += header[i].getName() + ",";
    }
    // Drops the trailing comma, so PARENT_ID and INT_VAL give "PARENT_ID,INT_VAL".
    return csv.substring(0, csv.length() - 1);
  }

  /**
   * CSV形式による引数.
   * @return
   */
  private String getArgumentCsv() {
    if (header.length == 0) {
      return "";
    }
    String csv = "";
    // One placeholder per header column, so eight headers give ?,?,?,?,?,?,?,? once the last comma
    // is cut.
    for (int i = 0; i < header.length; i++) {
      csv += "?,";
    }
    return csv.substring(0, csv.length() - 1);
  }


  /**
   * Table に記述されたデータを削除する.
   * 主キーによる Where で Delete する
   * @param con
   * @throws SQLException
   */
  public void delete(Connection con) throws SQLException {
    String sql =  new StringBuffer("delete from ")
    .append(getName())
    .append(" where ")
    .toString();
    String condition = "";
    Header[] pk = getPrimaryKey();
    // Without a key the WHERE clause would be empty, so the call is refused before anything is
    // prepared.
    if (pk.length == 0) {
      throw new IllegalStateException(new StringBuffer(String.valueOf(getName()))
      .append(": There is no primary key header.")
      .toString());
    }
    for (int i = 0; i < pk.length; i++) {
      condition += pk[i].getName() + "=? and ";
    }
    // Cutting four characters removes the final "and ", so "PARENT_ID=? and " becomes "PARENT_ID=?
    // ".
    sql += condition.substring(0, condition.length() - 4);
    PreparedStatement ps = null;
    try {
      log.debug(sql);
      ps = con.prepareStatement(sql);
      // Key positions come from the same header scan as getPrimaryKey, so the j-th key column
      // binds to the j-th ?.
      int[] pkIndex = getPrimaryKeyIndex();
      Row[] row = getRow();
      // Rows are deleted from last to first, the reverse of the order insert writes them.
      for (int i = row.length - 1; i >= 0; i--) {
        ColumnData[] column  = row[i].getColumn();
        ArrayList list = new ArrayList();
        for (int j = 0; j < pkIndex.length; j++) {
          column[pkIndex[j]].set(j + 1, ps);
          list.add(
              new StringBuffer(String.valueOf(header[pkIndex[j]].getName()))
                .append("=")
                .append(column[pkIndex[j]].getValue())
                .toString());
        }
        log.debug(new StringBuffer("SET: ").append(CollectionUtils.toCsv(list)).toString());
        ps.executeUpdate();
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  /**
   * 主キーの列情報を取得する.
   * @return
   */
  private Header[] getPrimaryKey() {
    ArrayList pkList = new ArrayList();
    for (int i = 0; i < header.length; i++) {
      if (header[i].isPrimaryKey()) {
        pkList.add(header[i]);
      }
    }
    return (Header[]) pkList.toArray(new Header[pkList.size()]);
  }

  /**
   * 主キーのインデックス.
   * @return int
   */
  private int[] getPrimaryKeyIndex() {
    // Collects positions within the header, for example [0] for the PARENT header in the tests.
    // They index each row's columns directly.
    ArrayList list = new ArrayList();
    for (int i = 0; i < header.length; i++) {
      if (header[i].isPrimaryKey()) {
        list.add(new Integer(i));
      }
    }
    return ArrayUtils.toPrimitive((Integer[]) list.toArray(new Integer[list.size()]));
  }

}
