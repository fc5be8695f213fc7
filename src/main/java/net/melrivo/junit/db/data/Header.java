package net.melrivo.junit.db.data;

/**
 * テーブルの列情報. 列名と主キーか否か.
 */
public class Header {

  String name;
  boolean primaryKey;

  /**
   * Constructor. 主キーでない列.
   * @param name
   */
  public Header(String name) {
    this(name, false);
  }

  /**
   * Constructor.
   * @param name
   * @param primaryKey
   */
  public Header(String name, boolean primaryKey) {
    this.name = name;
    this.primaryKey = primaryKey;
  }

  /**
   * 列名を取得する.
   * @return 列名
   */
  public String getName() {
    return name;
  }

  /**
   * 主キーか否か.
   * @return 主キーの場合真
   */
  public boolean isPrimaryKey() {
    return primaryKey;
  }

}
