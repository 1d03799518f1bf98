package app.filepreview;

/**
 * Component interface for FilePreviewFragment.
 * This component provides the dependency injection interface for the fragment.
 */
public interface GeneratedFragmentComponent {
    
    /**
     * Injects dependencies into the FilePreviewFragment.
     * @param fragment the fragment instance to inject dependencies into
     */
    void inject(FilePreviewFragment fragment);
}
