/*
 * A rectangular UI hit area, described by a center point and a full width and height. Its public
 * fields can be read and written directly as well as through the accessors. isTouched tests a
 * point against the rectangle, but only while the button is clickable.
 */
package com.lorvanex.ui;

/**
 * Class which defines a button. xc_ and yc_ are the center of the button.
 */
public class Button implements IUIRectangularObject {

   /**
    * When false, isTouched returns false for every point.
    */
   public boolean isClickable_=true;
   /** Example, toggle. */
   public boolean isOn_=false;
   /**
    * Full width, not half-width; isTouched halves it around xc_.
    */
   public float xLength_;
   public float yLength_;
   public int id_;
   public String name_;
   public float xc_;
   public float yc_;
   public float zc_;

   public Button() {

   }

   /**
    * x and y set the center of the button, not a corner.
    */
   public Button(String thename,float x,float y,float length,float height,int idnum) {
      name_=thename;
      xc_=x;
      yc_=y;
      xLength_=length;
      yLength_=height;
      id_=idnum;

   }

   @Override
   public String toString() {
      final StringBuilder sb=new StringBuilder();
      sb.append("[Button:");
      sb.append(" name=");
      sb.append(name_);
      sb.append(", xc_=");
      sb.append(xc_);
      sb.append(", yc_=");
      sb.append(yc_);
      sb.append(", xLength_=");
      sb.append(xLength_);
      sb.append(", yLength_=");
      sb.append(yLength_);
      sb.append(", id_=");
      sb.append(id_);
      sb.append(']');
      return sb.toString();
   }

   @Override
   public float getXLength() throws Exception {
      return xLength_;
   }

   @Override
   public float getYLength() throws Exception {
      return yLength_;
   }

   @Override
   public void setXLength(float newXLength) throws Exception {
      xLength_=newXLength;
   }

   @Override
   public void setYLength(float newYLength) throws Exception {
      yLength_=newYLength;
   }

   public float getXc() throws Exception {
      return xc_;
   }

   public float getYc() throws Exception {
      return yc_;
   }

   public void setXc(float newXc) throws Exception {
      this.xc_=newXc;
   }

   public void setYc(float newYc) throws Exception {
      this.yc_=newYc;
   }

   @Override
   public boolean isTouched(float x,float y) throws Exception {

      /*
       * assumes orientation: (0,0) in upper left, x to the right, y down
       */
      if (!this.isClickable_) {
         return false;
      }

      // The rectangle spans half the length on each side of the center, with inclusive bounds. For
      // example, xc_=100 and xLength_=40 give a range of 80 to 120, so x=120 still counts as
      // touched. zc_ plays no part in the test.
      final float leftox=xc_ - (xLength_ / 2f);
      final float rightox=xc_ + (xLength_ / 2f);
      final float leftoy=yc_ - (yLength_ / 2f);
      final float rightoy=yc_ + (yLength_ / 2f);

      return x >= leftox && x <= rightox && y >= leftoy && y <= rightoy;

   }

}
