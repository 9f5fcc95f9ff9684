package brirorel.formatter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description: Creates the rows of a table in order to print it 
 * to the standard output device
 *
 */
public class TemporalResultSetRow
{
  /**
   * Cells keep insertion order, which the table relies on to line up with the header columns.
   */
  private List<TemporalResultSetCell> cells = new ArrayList<TemporalResultSetCell>();  ///the cells of the row

  /**
   * Add cell to the row
   *
   * @param cell the cell to be added
   */
  public void addCell(TemporalResultSetCell cell)
  {
    cells.add(cell);
  }//end of addCell()

  /**
   * Returns the cells of the row
   *
   * @return cells the cells of the row
   */
  public List<TemporalResultSetCell> getCells()
  {
    // Returns the live list rather than a copy, so changes made by callers affect the row.
    return cells;
  }
}//end of TemporalResultSetRow
