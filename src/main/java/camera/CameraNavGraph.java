package camera;

/** The simple camera's navigation graph (res/xml/camera_graph.xml): capture, then preview. */
public abstract class CameraNavGraph {
  public static int graph = R.xml.camera_graph;
}
