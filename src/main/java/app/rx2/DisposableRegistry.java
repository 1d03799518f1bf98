package app.rx2;

/**
 * A group that resources can be added to and removed from.
 */
public interface DisposableRegistry {

  /**
   * 現在のグループから指定されたリソースの削除を試みます。
   *
   * @param resource the resource to remove
   * @return true の場合、操作は成功しました
   */
  boolean remove(DisposableHandle resource);

  /**
   * Attempts to add the given resource to the group; if the group is disposed already, the
   * given resource is disposed instead.
   *
   * @param resource the resource to add, not null
   * @return true if the resource has been added successfully，false if the group has been disposed
   */
  boolean add(DisposableHandle resource);

  /**
   * 現在のグループから指定されたリソースの削除を試み、削除に成功した場合は破棄します。
   */
  boolean removeAndDispose(DisposableHandle resource);
}
