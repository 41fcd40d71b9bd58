/*
 * Shows a grid of level buttons to pick a mission from, and returns the chosen item to the calling
 * activity. startActivity accepts either a Vector of IListItem, laid out as a single row, or a
 * GridActivityArgument. The argument gives the items, the row and column counts, an optional game
 * project and an optional title. One LevelNumber cell is built per item, placed in a GridView, and
 * then its textures are loaded. When a project is given, each cell shows that level's score and
 * lock state, and taps on locked levels are ignored. Back returns null to the caller.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.LevelNumber;
import com.lorvanex.flyingfighter.LevelStatus;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.GridView;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.ui.ButtonLabelGrid;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class GridActivity extends CallableActivity implements IListActivity {

    /**
     * Negative id for the Back button. startActivity rejects any item with this id, so a cell's
     * command can never be taken for Back.
     */
    private static final int BACK_CM = -3;

    /**
     * Items from the latest startActivity, used by getListItem to map a pressed id back to its
     * item; set to null on exit.
     */
    private Vector listItems_;
    private ButtonLabelGrid list_;

    private int coordinateType_ = 2;
    /**
     * Set for the length of one animate pass, so a nested call into animate is detected.
     */
    private boolean animate_called_ = false;
    /**
     * Left package-visible. startActivity replaces its text when the argument carries a title.
     */
    TextView title_;
    private IGameProject gameProject_;


    @Override
    public void startActivity(GL10 gl, int w, int h, Object param, IActivity caller, IGameAudioPlayer audioPlayer) throws Exception {
        super.startActivity(gl, w, h, param, caller, audioPlayer);
        int cols, rows;
        GridView gridView;
        // A plain Vector gives one row with one column per item; for example, 4 items make a 1x4
        // grid.
        if (param instanceof Vector) {
            listItems_ = (Vector) param;
            rows = 1;
            cols = listItems_.size();
            gridView = new GridView(rows, cols);
        } else if (param instanceof GridActivityArgument) {
            GridActivityArgument gridActivityArgument = (GridActivityArgument) param;
            listItems_ = gridActivityArgument.listItems_;
            rows = gridActivityArgument.rows_;
            cols = gridActivityArgument.columns_;
            gridView = new GridView(rows, cols);
            // For example, 2 rows by 3 columns needs exactly 6 items, otherwise the start throws.
            if (listItems_.size() != rows * cols) {
                throw new Exception("Invalid");
            }
            // Only the GridActivityArgument path sets the project. A plain Vector leaves
            // gameProject_ as it was, which is null after construction or after exitActivity.
            gameProject_ = ((GridActivityArgument) param).project_;
            // Without a title, the TextView keeps whatever text it currently holds.
            if (((GridActivityArgument) param).getTitle() != null) {
                title_.clear();
                title_.append(((GridActivityArgument) param).getTitle());
            }
        } else {
            throw new Exception("Invalid argument");
        }
        int size = listItems_.size();


        // Places the grid at x 0.5, y -0.5 and depth -0.1, with 1.0 and 0.5 as its last two
        // parameters.
        gridView.setNormalParameters(0.5f, -0.5f, -0.1f, 1.0f, 0.5f);

        if (rows * cols != size) {
            throw new Exception("Invalid");
        }
        for (int j = 0; j < rows; j++) {
            for (int k = 0; k < cols; k++) {
                // Items are read in row-major order: with 3 columns, cell (1,2) reads item 1*3+2 =
                // 5.
                IListItem item = (IListItem) listItems_.get(j * cols + k);

                LevelNumber levelNumber = new LevelNumber();
                // The item's name is both the level number shown on the cell and the key used to
                // look up the level's status in the project.
                levelNumber.setLevelNumber(item.getName());
                if (gameProject_ != null) {
                    LevelStatus levelStatus = gameProject_.getLevelStatus(item.getName());
                    // Every item must have a status in the project, or the start throws.
                    if (levelStatus == null) {
                        throw new Exception("Invalid");
                    }
                    // The cast to int drops any fractional part of the score.
                    levelNumber.setScore((int)levelStatus.score_);
                    levelNumber.setLocked(levelStatus.locked_);
                }
                // The cell takes the item's id. executeCommand receives that id and maps it back
                // to the item with getListItem.
                levelNumber.setId(item.getId());
                levelNumber.setNormalParameters(0.0f, 0.0f, -0.5f, 0.35f, 0.2f);
                levelNumber.addListener(this);
                gridView.addView(levelNumber, j, k);
                // This check runs after the cell has been added to the grid. The exception still
                // stops the start before the grid is registered for touches or added to the drawn
                // objects.
                if (item.getId() == BACK_CM) {
                    throw new Exception("Id already reserverd");
                }
            }
        }
        // The grid is added to the touch listeners and 2D objects on each start, then
        // load2DObjectTextures loads textures using the current width and height.
        touchListeners_.add(gridView);

        super.add2DObject(gridView);
        super.load2DObjectTextures(gl, w, h);
    }

    @Override
    public void exitActivity(GL10 gl) throws Exception {
        super.exitActivity(gl);
        if (list_ != null) {
            list_.destroy(gl);
            list_ = null;
        }
        listItems_ = null;
        gameProject_ = null;
    }

    public GridActivity() throws Exception {

        //background
        ImageObjectXY iv = new ImageObjectXY();
        iv.setTextureFileName("concrete.png");
        super.addInitial2DObject(iv);

        //titles
        title_ = new TextView();
        title_.setText("Choose Mission");
        title_.setNormalParameters(0.5f, -0.1f, -0.5f, 0.15f);
        super.addInitial2DObject(title_);

        //back button
        float height = 0.15f;
        Button2 b = new Button2("Back");
        b.setId(BACK_CM);
        b.setNormalParameters(0.5f, -0.9f, -0.5f, height);
        initialTouchListeners_.add(b);
        b.addListener(this);
        super.addInitial2DObject(b);

    }

    @Override
    public void executeCommand(int cmd) throws Exception {
        // Back returns null to the caller; any other id must match one of the list items.
        if (BACK_CM == cmd) {
            this.returnToCaller(null);
        } else {
            IListItem item = getListItem(cmd);
            if (item == null) {
                throw new Exception("ListItem not found for id=" + cmd);
            }
            // A press on a locked level returns without closing the screen. Without a project,
            // every item can be chosen.
            if (gameProject_ != null) {
                LevelStatus levelStatus = gameProject_.getLevelStatus(item.getName());
                if (levelStatus == null) {
                    throw new Exception("Cannot be null");
                }
                if (levelStatus.locked_) {
                    return;
                }
            }
            // The caller receives the chosen IListItem itself as the result.
            this.returnToCaller(item);
        }
    }

    /**
     * Searches listItems_ in order for the first item with the given id and returns null if none
     * matches. With duplicate ids, the earlier item is returned.
     */
    private IListItem getListItem(int cmd) throws Exception {
        IListItem item;
        for (int i = 0, size = listItems_.size(); i < size; i++) {
            item = (IListItem) listItems_.get(i);
            if (item.getId() == cmd) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void drawWithBlend(GL10 gl) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void draw(GL10 gl) throws Exception {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        super.draw2DObjects(gl);

        int i = gl.glGetError();
        if (i != GL10.GL_NO_ERROR) {
            GLUtil.throwGLException(i);
        }
    }

    public void drawWithBlend(GL10 gl, int type) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void setTextureId(ITexture texture) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public boolean isTouched(double x, float y, float z, int type) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void touchDown(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchDown(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void touchMove(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchMove(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void touchUp(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchUp(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void animate(double tick) throws Exception {

        // Throws if animate is entered again while a previous pass is still running, for example
        // when an object's animate calls back into this method.
        if (animate_called_) ExceptionsUtil.methodAreadyCalledException("ListActivity.animate()");
        animate_called_ = true;

        for (int i = 0, size = objects2D_.size(); i < size; i++) {
            I3DObject f = (I3DObject) objects2D_.get(i);
            f.animate(null, tick, null);

        }
        animate_called_ = false;
    }

    /**
     * Parameter for startActivity. listItems_ must hold exactly rows_*columns_ IListItem entries
     * in row-major order; the project and the title may be null. rows_ and columns_ default to 0,
     * which only fits an empty list.
     */
    static class GridActivityArgument {

        private Vector listItems_;
        private int rows_;
        private int columns_;
        private IGameProject project_;
        private String title_;

        public GridActivityArgument() {
        }

        public Vector getListItems() {
            return listItems_;
        }

        public void setListItems(Vector listItems) {
            this.listItems_ = listItems;
        }

        public int getRows() {
            return rows_;
        }

        public void setRows(int rows) {
            this.rows_ = rows;
        }

        public int getColumns() {

            return columns_;
        }

        public void setColumns(int columns) {
            this.columns_ = columns;
        }

        public IGameProject getProject() {
            return project_;
        }

        public void setProject(IGameProject project) {
            this.project_ = project;
        }

        public String getTitle() {
            return title_;
        }

        public void setTitle(String title) {
            title_ = title;
        }
    }

}
