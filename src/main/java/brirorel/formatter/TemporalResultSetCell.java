package brirorel.formatter;

/**
 *
 * Description: A cell of a table: its content and the width of its column
 *
 */
public class TemporalResultSetCell
{
  private String content; ///the content of the cell
  private int width; ///the width of the cell

  public TemporalResultSetCell(String content, int width)
  {
    this.content = content;
    this.width = width;
  }//end of TemporalResultSetCell()

  public String getContent()
  {
    return content;
  }//end of getContent()

  public int getWidth()
  {
    return width;
  }//end of getWidth()
}//end of TemporalResultSetCell
