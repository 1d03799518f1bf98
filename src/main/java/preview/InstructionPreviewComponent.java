package preview;

import com.soldania.feature.mission.instruction.preview.InstructionPreviewFragment;

/** The fragment component's injector of the instruction preview, which its Hilt base calls. */
public interface InstructionPreviewComponent {
  void inject(InstructionPreviewFragment fragment);
}
