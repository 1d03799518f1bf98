package chatbot;

import com.soldania.feature.chatbot.chat.ChatBotChatFragment;

/** Injects the chat conversation (route "chatbot/chat"); implemented by the fragment component. */
public interface ChatBotChatInjector {
  void inject(ChatBotChatFragment fragment);
}
