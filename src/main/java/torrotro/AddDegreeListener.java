/*
 * Single-method contract that receives an AddDegreeFragment; the implementation decides what to do
 * with it.
 */
package torrotro;

import com.soldania.feature.workercv.degree.add.AddDegreeFragment;

public interface AddDegreeListener {
  void injectFragment(AddDegreeFragment fragment);
}
