/*
 * An EditorBox that also records a number of levels, written as one extra comma-separated field
 * after the box's own delimited data.
 */
package com.lorvanex.flyingfighter;

public class Pyramid extends EditorBox
{
  private int numberLevels_;

  public Pyramid()
  {
    super();
  }

  public Pyramid(int id)
  {
    super(id);
  }

  public int getNumberLevels()
  {
    return numberLevels_;
  }

  public void setNumberLevels(int numberLevels)
  {
    this.numberLevels_ = numberLevels;
  }

  @Override
  public void getDelimitedData(StringBuffer buffer) throws Exception
  {
    super.getDelimitedData(buffer);
    buffer.append(",").append(getNumberLevels());
  }
}
