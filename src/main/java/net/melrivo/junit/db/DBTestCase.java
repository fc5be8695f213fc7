/*
 * Abstract JUnit base for database tests. A subclass supplies connections, and prepare and clear
 * load or remove the rows described by a test-data path through TestDataManager. Each call opens
 * its own connection, turns off auto-commit and commits only after the manager returns. An
 * exception skips the commit, so none of that call's work is kept.
 */
package net.melrivo.junit.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.TestCase;

import net.melrivo.commons.io.Path;

import org.apache.commons.dbutils.DbUtils;

/**
 * データベースに関するテストケースの基底クラス
 *
 */
public abstract class DBTestCase extends TestCase
{

    /**
     * コンストラクタ
     */
    public DBTestCase()
    {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param name {@inheritDoc}
     */
    public DBTestCase(String name)
    {
        super(name);
    }

    /**
     * Called once by each prepare or clear, which then close the returned connection, so it should
     * be a new or pooled connection each time.
     */
    protected abstract Connection getConnection() throws SQLException;

    /**
     * テスト用の前提データの準備する
     *
     * @param testData テストデータ
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    protected void prepare(Path testData) throws IOException, SQLException
    {
        Connection con = null;
        try
        {
            con = getConnection();
            con.setAutoCommit(false);
            TestDataManager manager = new TestDataManager(con);
            manager.prepare(testData);
            con.commit();
        }
        finally
        {
            // After a successful commit this rollback has nothing left to undo; after an exception
            // it discards the partial load. DbUtils skips both calls when the connection is null,
            // for example when getConnection failed.
            DbUtils.rollback(con);
            DbUtils.close(con);
        }
    }

    /**
     * テスト用の前提データを削除する
     *
     * @param testData テストデータ
     * @throws IOException 入出力例外が発生した場合
     * @throws SQLException sql例外が発生した場合
     */
    protected void clear(Path testData) throws IOException, SQLException
    {
        Connection con = null;
        try
        {
            con = getConnection();
            con.setAutoCommit(false);
            TestDataManager manager = new TestDataManager(con);
            // Removal runs in one transaction, with the same commit, rollback and close steps as
            // prepare.
            manager.clear(testData);
            con.commit();
        }
        finally
        {
            DbUtils.rollback(con);
            DbUtils.close(con);
        }
    }
}
