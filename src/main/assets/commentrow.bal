{"views": [
  {"name": "imageview1", "type": "Panel", "left": 0, "top": 2, "width": 100, "height": 96, "color": "#00000000"},
  {"name": "label1", "type": "Label", "left": 100, "top": 2, "width": 218, "height": 18, "text": "", "textColor": "#FF212121", "textSize": 12, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "webview1", "type": "WebView", "left": 100, "top": 20, "width": 218, "height": 78}
]}
