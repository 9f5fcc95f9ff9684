package brirorel.formatter;

import brirorel.TemporalRegion;
import brirorel.query.TemporalQuerySolution;
import brirorel.query.TemporalResultSet;
import brirorel.query.TemporalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *
 * Description: Represents the query result as a table
 *
 */
public class TemporalResultSetTable
{
  private int width; ///the width of the table
  /**
   * Equals the number of selected variables, which is the column count.
   */
  private int cells; ///the number of the cells of the table
  private List<TemporalResultSetCell> header = new ArrayList<TemporalResultSetCell>(); ///the header of the table
  private List<TemporalResultSetRow> rows = new ArrayList<TemporalResultSetRow>(); ///the rows of the table
  private List<TemporalVariable> variables; ///the atoms in the query select clause
  private List<TemporalQuerySolution> solutions;///the solutions of the table
  /**
   * For each variable, the length of the longest value name over all solutions; header names are
   * not counted.
   */
  private Map<TemporalVariable, Integer> cellWidth = new HashMap<TemporalVariable, Integer>(); ///the width of the cells

  /**
   * Creates a new instance of a table
   *
   * @param rs the result (named) set of the query
   */
  public TemporalResultSetTable(TemporalResultSet rs)
  {
    // The result set is drained completely here, so the caller cannot iterate it again afterwards.
    solutions = new ArrayList<TemporalQuerySolution>();
    variables = rs.getResultVars();
    cells = variables.size();

    while(rs.hasNext()){
      solutions.add(rs.next());
    }//end while

    build();
  }//end of TemporalResultSetTable()

  /**
   * Returns the width of the table
   *
   * @return the width of the table
   */
  public int getWidth()
  {
    return width;
  }//end of getWidth()

  /**
   * Returns the header of the table
   *
   * @return the header of the table
   */
  public List<TemporalResultSetCell> getHeader()
  {
    return header;
  }//end of getHeader()

  /**
   * Returns the number of the cells of the table
   *
   * @return the number of the cells of the table
   */
  public int getNumOfCells()
  {
    return cells;
  }//end of getNumOfCells()

  /**
   * Returns the rows of the table
   *
   * @return the rows of the table
   */
  public List<TemporalResultSetRow> getRows(){
    return rows;
  }//end of getRows()

  /**
   * Builds the table
   */
  private void build()
  {
    // Order matters: widths are zeroed and then raised to their maxima before the table width and
    // the cells that copy them are built.
    prepareCellWidth();
    computeCellWidth();

    computeTableWidth();

    buildHeaderRow();
    buildDataRows();
  }//end of build()

  /**
   * Builds the data rows of the table
   */
  private void buildDataRows(){
    for (TemporalQuerySolution solution : solutions)
    {
      TemporalResultSetRow row = new TemporalResultSetRow();

      for (TemporalVariable v : variables)
      {
        // Every solution must bind every selected variable, because getName is called on the value
        // without a check.
        TemporalRegion r = solution.getValue(v);
        String c = r.getName();

        int w = cellWidth.get(v);
        row.addCell(new TemporalResultSetCell(c, w));
      }//end for

      rows.add(row);
    }//end for
  }//end of buildDataRows()

  /**
   * Builds the header row of the table
   */
  private void buildHeaderRow()
  {
      for (TemporalVariable v : variables){
            String c = v.getName();
            int w = cellWidth.get(v);
            header.add(new TemporalResultSetCell(c, w));
      }//end for
  }//end of buildHeaderRow()

  /**
   * Prepares the cell width of the table
   */
  private void prepareCellWidth()
  {
    for (TemporalVariable v : variables)
        cellWidth.put(v, 0);
  }//end of prepareCellWidth()

  /**
   * Computes the cell width
   */
  private void computeCellWidth()
  {
    for (TemporalQuerySolution solution : solutions)
    {
        // The map keys are exactly the variables seeded in prepareCellWidth.
        for (TemporalVariable v : cellWidth.keySet())
        {
          TemporalRegion r = solution.getValue(v);
          Integer s = r.getName().length();

          // Keeps the maximum, so names "a" and "abc" give a width of 3; with no solutions every
          // width stays 0.
          if (cellWidth.get(v) < s)
            cellWidth.put(v, s);
        }//end for
    }//end for
  }//end of computeCellWidth()

  /**
   * Computes the width of the table
   */
  private void computeTableWidth()
  {
    // Sums the column widths only, with no separators or padding; for example, widths 3 and 5 give
    // 8.
    width = 0;

    for (Integer i : cellWidth.values()){
        width += i;
    }//end for
  }//end of computeTableWidth()
}//end of TemporalResultSetTable
