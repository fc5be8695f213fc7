package net.melrivo.junit.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import net.melrivo.commons.io.Path;
import net.melrivo.junit.db.data.Table;
import net.melrivo.junit.db.excel.ExcelReader;

/**
 * テストデータの投入と削除. 与えられたコネクションを使い, commit も close もしない.
 *
 */
public class TestDataManager
{
    private Connection con;

    /**
     * コンストラクタ
     *
     * @param con コネクション
     */
    public TestDataManager(Connection con)
    {
        this.con = con;
    }

    /**
     * テーブルのデータを挿入する
     *
     * @param table テーブル
     * @throws SQLException sql例外が発生した場合
     */
    public void insert(Table table) throws SQLException
    {
        table.insert(con);
    }

    /**
     * テーブルのデータを主キーで削除する
     *
     * @param table テーブル
     * @throws SQLException sql例外が発生した場合
     */
    public void delete(Table table) throws SQLException
    {
        table.delete(con);
    }

    /**
     * Excel の全シートをシート順に挿入する
     *
     * @param path Excel ファイル
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    public void insertExcel(Path path) throws IOException, SQLException
    {
        Table[] table = new ExcelReader(path).read();
        for (int i = 0; i < table.length; i++)
        {
            insert(table[i]);
        }
    }

    /**
     * Excel の全シートを逆順に削除する. 前のシートを参照する行が先に消える.
     *
     * @param path Excel ファイル
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    public void deleteExcel(Path path) throws IOException, SQLException
    {
        Table[] table = new ExcelReader(path).read();
        for (int i = table.length - 1; i >= 0; i--)
        {
            delete(table[i]);
        }
    }

    /**
     * テスト用の前提データを準備する
     *
     * @param testData テストデータ
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    public void prepare(Path testData) throws IOException, SQLException
    {
        insertExcel(testData);
    }

    /**
     * テスト用の前提データを削除する
     *
     * @param testData テストデータ
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    public void clear(Path testData) throws IOException, SQLException
    {
        deleteExcel(testData);
    }
}
