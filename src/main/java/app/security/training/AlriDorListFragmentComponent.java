package app.security.training;

import com.soldania.feature.mission.secutraining.list.AlriDorListFragment;

/** Member-injection entry point for AlriDorListFragment's fields. */
public interface AlriDorListFragmentComponent {
  void injectAlriDorListFragment(AlriDorListFragment fragment);
}
