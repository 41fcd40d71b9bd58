/*
 * Keeps one shared registry of drawables, each stored with its name and a reference count.
 * loadDrawable looks the name up first: a hit only raises the count, while a miss tries to
 * instantiate the name as a class and otherwise treats it as a master CSV path for Drawable.
 * releaseDrawable lowers the count, and when it reaches zero it calls releaseData and removes the
 * entry. releaseAll empties the registry regardless of counts. Lookups are linear scans of the
 * list by name, by exact runtime class or by object identity.
 */
package com.lorvanex.opengl;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;

/**
 * The reference count of a drawable is incremented
 * by loadDrawable().
 * When finished with the reference, you call releaseDrawable().
 *
 * If you forget to call releaseDrawable(), the drawable
 * stays loaded.
 */
public class DrawableLoader {
    private static DrawableLoader instance_;
    /**
     * Holds DrawableInfo records; a name appears once at most, because loadDrawable reuses the
     * existing entry for a known name.
     */
    private final Vector drawables_ = new Vector();

    class DrawableInfo {
        public I3DDrawable drawable_;
        public String name_;
        public int referenceCount_;

        public DrawableInfo() {
        }

        @Override
        public String toString(){
            return "[DrawableInfo name_="+name_+",\nnumLoads_="+referenceCount_+",\ndrawable_="+drawable_;
        }
    }

    private DrawableLoader() {
    }

    public void printList(){
        Log.printDebugMsg("DrawableLoader.printList()");
        int tSize = drawables_.size();
        for(int i=0;i<tSize;i++) {
            DrawableInfo ti = (DrawableInfo) drawables_.get(i);
            Log.printDebugMsg(ti.toString());
        }
    }

    /**
     * Releases every entry in list order, whatever its reference count. Each pass removes the
     * entry at index 0, so size+1 passes are enough; the pass limit and the final size check make
     * the method throw instead of looping if entries remain.
     */
    public void releaseAll()throws Exception{
        Log.printDebugMsg("DrawableLoader.releaseAll()");
        DrawableInfo t;
        int count = 0;
        int maxLoops = drawables_.size()+1;
        while(drawables_.size() > 0 && count < maxLoops) {
            count += 1;
            t = (DrawableInfo)drawables_.get(0);
            t.drawable_.releaseData();
            drawables_.remove(0);
            Log.printDebugMsg("Released Drawable="+t.toString());
        }
        if(drawables_.size() > 0) {
            throw new Exception("Could not remove all drawables");
        }
    }

    public int size() throws Exception{
        return drawables_.size();
    }

    public String getDrawableFileName(I3DDrawable drawable) throws Exception{
        DrawableInfo ti = getDrawableInfo(drawable);
        if(ti == null) {
            throw new Exception("Does not exist");
        } else{
            return ti.name_;
        }
    }

    public static final DrawableLoader getInstance() throws Exception{
        if(instance_ == null) {
            instance_ = new DrawableLoader();
        }
        return instance_;
    }

    /**
     * Registers the drawable under the class's fully qualified name, so the reflective path of the
     * String overload creates the instance.
     */
    public I3DDrawable loadDrawable(Class drawableType) throws Exception{
        return loadDrawable(drawableType.getName());
    }

    /**
     * Loading the same name twice returns the same object with a count of 2, so releaseDrawable
     * must then be called twice before releaseData runs.
     */
    public I3DDrawable loadDrawable(String drawableName) throws Exception{
        if(drawableName == null){
            throw new Exception("fileName cannot be null.");
        }

        DrawableInfo ti = getDrawableInfo(drawableName);
        if(ti != null) {
            ti.referenceCount_ += 1;
        } else{
            ti = new DrawableInfo();

            // A name that is not a loadable class with a usable no-argument constructor yields
            // null here, and the name is then read as a master CSV file path.
            I3DDrawable drawable = loadClass(drawableName);
            if(drawable == null) {
                drawable = new Drawable(drawableName);
            }

            ti.drawable_ = drawable;
            ti.name_ = drawableName;
            ti.referenceCount_ = 1;
            drawables_.add(ti);
        }
        return ti.drawable_;
    }

    /**
     * Matches only drawables whose runtime class equals drawingType exactly, not subclasses.
     * Returns null when none is registered and never changes the reference count.
     */
    public I3DDrawable getDrawable(Class drawingType) throws Exception{
        DrawableInfo ti = getDrawableInfo(drawingType);
        I3DDrawable drawable;
        if(ti != null) {
            if(ti.drawable_ == null) {
                throw new Exception("Why is this null");
            }
            drawable =  ti.drawable_;
        }else{
            drawable = null;
        }
        return drawable;
    }

    /**
     * Catches every Throwable, including class-not-found, instantiation and cast failures, logs it
     * and returns null so that loadDrawable can fall back to Drawable.
     */
    private I3DDrawable loadClass(String drawableName) throws Exception{
        I3DDrawable drawable;
        try {
            Class drawableType = Class.forName(drawableName);
            drawable = (I3DDrawable)drawableType.newInstance();
        } catch(Throwable x) {
            Log.printCaughtExceptionMsg(x);
            drawable = null;
        }
        return drawable;
    }

    public void loadDrawable(Vector drawableNames) throws Exception{
        int tSize = drawableNames.size();
        String fileName;
        for(int i=0;i<tSize;i++) {
            fileName = (String)drawableNames.get(i);
            loadDrawable(fileName);
        }
    }

    private DrawableInfo getDrawableInfo(String drawableName) throws Exception{
        int tSize = drawables_.size();
        DrawableInfo t;
        DrawableInfo drawableInfo = null;
        for(int ti=0;ti<tSize;ti++) {
            t = (DrawableInfo) drawables_.get(ti);
            // compareTo returning zero is an exact, case-sensitive name match, and the first match
            // wins.
            if(t.name_.compareTo(drawableName) == 0) {
                drawableInfo = t;
                break;
            }
        }
        return drawableInfo;
    }

    private DrawableInfo getDrawableInfo(Class classType) throws Exception{
        int tSize = drawables_.size();
        DrawableInfo t;
        DrawableInfo drawableInfo = null;
        for(int ti=0;ti<tSize;ti++) {
            t = (DrawableInfo) drawables_.get(ti);
            if(t.drawable_.getClass() == classType) {
                drawableInfo = t;
                break;
            }
        }
        return drawableInfo;
    }

    private DrawableInfo getDrawableInfo(I3DDrawable drawable) throws Exception{
        int tSize = drawables_.size();
        DrawableInfo t;
        DrawableInfo drawableInfo = null;
        for(int ti=0;ti<tSize;ti++) {
            t = (DrawableInfo) drawables_.get(ti);
            // Uses identity comparison, so only the very object handed out by loadDrawable or
            // getDrawable matches.
            if(t.drawable_ == drawable) {
                drawableInfo = t;
                break;
            }
        }
        return drawableInfo;
    }

    public boolean isLoaded(String drawableName) throws Exception{
        return (getDrawableInfo(drawableName) != null);
    }

    public I3DDrawable getDrawable(String drawableName) throws Exception{
        DrawableInfo ti = getDrawableInfo(drawableName);
        if(ti == null) {
            throw new Exception("Texture does not exists");
        } else{
            return ti.drawable_;
        }
    }

    /**
     * Null and unregistered drawables are ignored. Once the count drops to zero or below, the
     * entry's data is released and the entry is removed.
     */
    public void releaseDrawable(I3DDrawable drawable) throws Exception{
        if(drawable != null) {
            DrawableInfo ti = getDrawableInfo(drawable);
            if(ti != null) {
                ti.referenceCount_ -= 1;
                if(ti.referenceCount_ <= 0){
                    ti.drawable_.releaseData();
                    drawables_.remove(ti);
                    Log.printDebugMsg("Released Drawable="+drawable);
                }
            }
        }
    }

    public void reloadAllTextures() {
    }
}
