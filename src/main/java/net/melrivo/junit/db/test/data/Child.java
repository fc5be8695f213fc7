package net.melrivo.junit.db.test.data;

/**
 * A CHILD row, filled by the column aliases of DBTestCaseTest.getChild: the PARENT columns,
 * parentId among them, and its own id.
 */
public class Child extends Parent {

    private int childId;

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }
}
