/*
 * Tests DBTestCase against a real database configured by the dbTestCase resource bundle. A static
 * initializer builds one shared pooled data source and creates PARENT and CHILD tables, where
 * CHILD.PARENT_ID references PARENT. Failures there are only logged, so later tests fail when they
 * connect or query instead. Tests load spreadsheet test data through prepare, read it back as
 * beans with QueryRunner, and compare it column by column with the rows that ExcelReader reads
 * from the same file. tearDown empties both tables after every test, deleting child rows first.
 */
package net.melrivo.junit.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import net.melrivo.commons.io.Classpath;
import net.melrivo.commons.lang.DateUtils;
import net.melrivo.commons.lang.ExtendResourceBundle;
import net.melrivo.junit.db.data.ColumnData;
import net.melrivo.junit.db.data.Row;
import net.melrivo.junit.db.data.Table;
import net.melrivo.junit.db.excel.ExcelReader;
import net.melrivo.junit.db.test.data.Child;
import net.melrivo.junit.db.test.data.Parent;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link DBTestCase} のテストクラス
 *
 */
public class DBTestCaseTest extends DBTestCase
{
    private static Log log = LogFactory.getLog(DBTestCaseTest.class);
    /**
     * Set once by the static initializer and shared by every test method, whose connections all
     * come from it.
     */
    private static BasicDataSource dataSource;

    /**
     * Runs once when the class loads, so the tables are created once per JVM; if they already
     * exist, CREATE TABLE fails and the error is only logged.
     */
    static
    {
        try
        {
            // The data source must exist before prepareDatabase asks it for a connection.
            prepareDataSource();
            prepareDatabase();
        }
        catch (Exception e)
        {
            // The error is logged and not rethrown, so the class still loads and each test reports
            // the failure when it runs.
            log.fatal("Failed to initialize", e);
        }
    }

    /**
     * 前提処理がきちんとされていること
     *
     * @throws SQLException
     */
    public void testInitialize() throws SQLException
    {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            con = getConnection();
            ps = con.prepareStatement("SELECT * FROM PARENT");
            rs = ps.executeQuery();
            // Both tables start empty: they are newly created, and tearDown deletes every row
            // after each test.
            Assert.assertFalse(rs.next());
            // The first result set and statement are closed before the variables are reused,
            // because the finally block only closes the last ones.
            DbUtils.closeQuietly(rs);
            DbUtils.closeQuietly(ps);
            ps = con.prepareStatement("SELECT * FROM CHILD");
            rs = ps.executeQuery();
            Assert.assertFalse(rs.next());
        }
        finally
        {
            DbUtils.closeQuietly(rs);
            DbUtils.closeQuietly(ps);
            DbUtils.closeQuietly(con);
        }
    }
    /**
     * {@link DBTestCase#prepare(Path)} に対するテストケース
     *
     * @throws Exception
     */
    public void testPrepare() throws Exception
    {
        // A path relative to the classpath root, loaded through the class loader.
        Classpath path = new Classpath("net/melrivo/junit/db/excel/DatabaseManagerTest.xls");
        prepare(path);
        // The same workbook is read again independently, so the expected values come from the file
        // and not from the database.
        ExcelReader reader = new ExcelReader(path);
        // table[0] must be the PARENT sheet and table[1] the CHILD sheet, each with at least three
        // rows whose ids are 1, 2 and 3 in that order.
        Table[] table = reader.read();
        Connection con = getConnection();
        try
        {
            Row[] row = table[0].getRow();
            assertParent(row[0], getParent(con, 1));
            assertParent(row[1], getParent(con, 2));
            assertParent(row[2], getParent(con, 3));
            row = table[1].getRow();
            assertChild(row[0], getChild(con, 1));
            assertChild(row[1], getChild(con, 2));
            assertChild(row[2], getChild(con, 3));
        }
        finally
        {
            DbUtils.closeQuietly(con);
        }
    }
    
    /**
     * {@link DBTestCase#clear(Path)} に対するテストケース
     *
     * @throws Exception
     */
    public void testClear() throws Exception
    {
        Classpath path = new Classpath("net/melrivo/junit/db/excel/DatabaseManagerTest.xls");
        // The rows are loaded first so that clear has something to remove; null results then show
        // that no rows with those ids remain.
        prepare(path);
        clear(path);
        Connection con = getConnection();
        try
        {
            Assert.assertNull(getParent(con, 1));
            Assert.assertNull(getParent(con, 2));
            Assert.assertNull(getParent(con, 3));

            Assert.assertNull(getChild(con, 1));
            Assert.assertNull(getChild(con, 2));
            Assert.assertNull(getChild(con, 3));
        }
        finally
        {
            DbUtils.closeQuietly(con);
        }
    }
    /**
     * {@link DBTestCase#prepare(Path)} loads all sheets or none: the CHILD row names a PARENT that
     * does not exist, so the load fails and the PARENT row before it is rolled back.
     *
     * @throws Exception
     */
    public void testPrepareRollback() throws Exception
    {
        try
        {
            prepare(new Classpath("net/melrivo/junit/db/excel/DBTestCaseTestRollback.xls"));
            // Reaching this line means the load succeeded, which the rollback workbook must not
            // allow.
            Assert.fail();
        }
        catch (SQLException e)
        {
        }
        Connection con = getConnection();
        try
        {
            Assert.assertNull(getParent(con, 1));
        }
        finally
        {
            DbUtils.closeQuietly(con);
        }
    }

    /**
     * Compares one spreadsheet row with the bean read from PARENT. Cell positions follow the
     * table's column order: id, int, double, varchar, char, date, timestamp, boolean.
     */
    private void assertParent(Row row, Parent parent)
    {
        ColumnData[] column = row.getColumn();
        // The bean's int is boxed so that equals compares Integer with the cell's Integer; a cell
        // read as another numeric type, such as Double, would not be equal.
        Assert.assertEquals(column[0].getValue(), new Integer(parent.getParentId()));
        Assert.assertEquals(column[1].getValue(), new Integer(parent.getIntValue()));
        // The third argument is the allowed difference; the value must come back exactly.
        Assert.assertEquals(((Double) column[2].getValue()).doubleValue(), parent.getDoubleValue(), 0);
        Assert.assertEquals(column[3].getValue(), parent.getVarcharValue());
        Assert.assertEquals(column[4].getValue(), parent.getCharValue());
        log.debug(column[5].getValue());
        log.debug(parent.getDateValue());
        // Dates go through the java.sql.Date overload of assertEquals below, so only year, month
        // and day are compared and any time of day is ignored.
        assertEquals(DateUtils.toSqlDate((Date) column[5].getValue()), parent.getDateValue());
        Assert.assertEquals(column[6].getValue(), parent.getTimestampValue());
        // The boolean is boxed for the same reason as the ints, so the cell must hold a Boolean.
        Assert.assertEquals(column[7].getValue(), new Boolean(parent.isBooleanValue()));
        
    }
    
    /**
     * Same checks as assertParent, with CHILD's extra PARENT_ID at index 1, which moves every
     * later column one place to the right.
     */
    private void assertChild(Row row, Child child)
    {
        ColumnData[] column = row.getColumn();
        Assert.assertEquals(column[0].getValue(), new Integer(child.getChildId()));
        Assert.assertEquals(column[1].getValue(), new Integer(child.getParentId()));
        Assert.assertEquals(column[2].getValue(), new Integer(child.getIntValue()));
        Assert.assertEquals(((Double) column[3].getValue()).doubleValue(), child.getDoubleValue(), 0);
        Assert.assertEquals(column[4].getValue(), child.getVarcharValue());
        Assert.assertEquals(column[5].getValue(), child.getCharValue());
        assertEquals(DateUtils.toSqlDate((Date) column[6].getValue()), child.getDateValue());
        Assert.assertEquals(column[7].getValue(), child.getTimestampValue());
        Assert.assertEquals(column[8].getValue(), new Boolean(child.isBooleanValue()));
        
    }

    /**
     * {@inheritDoc}
     *
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /**
     * {@inheritDoc}
     *
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
        Connection con = null;
        PreparedStatement ps = null;
        try
        {
            con = getConnection();
            // CHILD rows go first because their PARENT_ID references PARENT; deleting PARENT first
            // would break the foreign key while child rows remain.
            ps = con.prepareStatement("DELETE FROM CHILD");
            ps.executeUpdate();
            DbUtils.closeQuietly(ps);
            ps = con.prepareStatement("DELETE FROM PARENT");
            ps.executeUpdate();
        }
        finally
        {
            DbUtils.closeQuietly(ps);
            DbUtils.closeQuietly(con);
        }
    }

    /**
     * データソースを準備する
     */
    private static void prepareDataSource()
    {
        // Each dbtest.db key must be present in the bundle or in one it includes; otherwise
        // getString throws MissingResourceException, which the static initializer logs.
        ExtendResourceBundle resource = ExtendResourceBundle.getBundle("dbTestCase");
        dataSource = new BasicDataSource();
        dataSource.setDriverClassName(resource.getString("dbtest.db.driver"));
        dataSource.setUsername(resource.getString("dbtest.db.username"));
        dataSource.setPassword(resource.getString("dbtest.db.password"));
        dataSource.setUrl(resource.getString("dbtest.db.url"));
    }
    
    /**
     * データベースの構築をする
     * @throws SQLException 
     */
    private static void prepareDatabase() throws SQLException
    {
        Connection con = null;
        PreparedStatement ps = null;
        try
        {
            con = dataSource.getConnection();
            ps = con.prepareStatement(
                    "CREATE TABLE PARENT ("
                    + "\tPARENT_ID INTEGER PRIMARY KEY,"
                    + "\tINT_VAL INTEGER,"
                    + "\tDBL_VAL DOUBLE,"
                    + "\tVCR_VAL VARCHAR(256),"
                    + "\tCHR_VAL CHAR(3),"
                    + "\tDATE_VAL DATE,"
                    + "\tTIMESTAMP_VAL TIMESTAMP,"
                    + "\tBOOL_VAL BOOLEAN)");
            ps.execute();
            DbUtils.closeQuietly(ps);
            // CHILD is created after PARENT because its foreign key references PARENT, which must
            // already exist.
            ps = con.prepareStatement(
                    "CREATE TABLE CHILD ("
                    + "\tCHILD_ID INTEGER PRIMARY KEY,"
                    + "\tPARENT_ID INTEGER,"
                    + "\tINT_VAL INTEGER,"
                    + "\tDBL_VAL DOUBLE,"
                    + "\tVCR_VAL VARCHAR(256),"
                    + "\tCHR_VAL CHAR(3),"
                    + "\tDATE_VAL DATE,"
                    + "\tTIMESTAMP_VAL TIMESTAMP,"
                    + "\tBOOL_VAL BOOLEAN,"
                    + "\tFOREIGN KEY (PARENT_ID) REFERENCES PARENT (PARENT_ID)"
                    + ")");
            ps.execute();
        }
        finally
        {
            DbUtils.closeQuietly(ps);
            DbUtils.closeQuietly(con);
        }
    }

    /**
     * Fetches the PARENT row with the given id as a Parent bean, or null when there is none.
     * BeanListHandler maps each column label to a bean property ignoring case, so the alias
     * intvalue fills the intValue property, and every alias must match a Parent property name.
     */
    protected Parent getParent(Connection con, int id) throws SQLException
    {

        String sql =
            "SELECT "
                + "\tPARENT_ID as parentId, "
                + "\tINT_VAL as intvalue,"
                + "\tDBL_VAL as doubleValue,"
                + "\tVCR_VAL as varcharValue,"
                + "\tCHR_VAL as charValue,"
                + "\tDATE_VAL as dateValue,"
                + "\tTIMESTAMP_VAL as timestampValue,"
                + "\tBOOL_VAL as booleanValue"
                + " FROM PARENT WHERE PARENT_ID = ?";
        QueryRunner queryRunner = new QueryRunner();
        Object[] params = new Object[] {new Integer(id)};
        List list = (List) queryRunner.query(con, sql, params, new BeanListHandler(Parent.class));
        // An empty list means no row has that id; PARENT_ID is the primary key, so at most one row
        // can come back.
        if (list.size() == 0)
            return null;
        else
            return (Parent) list.get(0);
    }
    
    /**
     * Same lookup as getParent, for CHILD, with aliases written without AS. FROM names Child,
     * which finds the CHILD table because unquoted identifiers are not case-sensitive in standard
     * SQL.
     */
    protected Child getChild(Connection con, int id) throws SQLException
    {

        String sql =
            "SELECT "
                + "\tCHILD_ID childId, "
                + "\tPARENT_ID parentId, "
                + "\tINT_VAL intvalue,"
                + "\tDBL_VAL doubleValue,"
                + "\tVCR_VAL varcharValue,"
                + "\tCHR_VAL charValue,"
                + "\tDATE_VAL dateValue,"
                + "\tTIMESTAMP_VAL timestampValue,"
                + "\tBOOL_VAL booleanValue"
                + " FROM Child WHERE CHILD_ID = ?";
        QueryRunner queryRunner = new QueryRunner();
        Object[] params = new Object[] {new Integer(id)};
        List list = (List) queryRunner.query(con, sql, params, new BeanListHandler(Child.class));
        if (list.size() == 0)
            return null;
        else
            return (Child) list.get(0);
    }
    /**
     * {@inheritDoc}
     *
     * @see net.melrivo.junit.db.DBTestCase#getConnection()
     */    
    protected Connection getConnection() throws SQLException
    {
        // Each call borrows a connection from the shared pool; callers close it, which returns it
        // to the pool.
        return dataSource.getConnection();
    }

    /**
     * 2つの日付(java.sql.Date)が同じか否か判定する(java.sql.Date だと時刻周りが正しく比較できないので)
     */
    protected void assertEquals(java.sql.Date expected, java.sql.Date actual)
    {
        // Both dates are rebuilt from their year, month and day alone, so 2004-12-24 with any time
        // of day becomes parse(2004, 12, 24) on both sides and only those three fields decide
        // equality.
        Date expected2 = DateUtils.parse(DateUtils.getYear(expected), DateUtils.getMonth(expected), DateUtils.getDay(expected));
        Date actual2 = DateUtils.parse(DateUtils.getYear(actual), DateUtils.getMonth(actual), DateUtils.getDay(actual));
        Assert.assertEquals(expected2, actual2);
    }
}
